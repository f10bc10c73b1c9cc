package com.galvovo.mcc.server;

import com.google.gson.JsonObject;

/**
 * The account endpoints of repository/http/api/User.java.
 */
class UserEndpoints {
    static void register(StubServer server) {
        server.on("/credit/user/login", call -> {
            JsonObject user = server.users.get(call.param("username"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new StubServer.Fail(1, "账号或密码错误", null);
            }
            call.session.addProperty("phone", user.get("phone").getAsString());
            return userInfo(user);
        });
    }

    /** A UserInfoItemBean of the user. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject item = new JsonObject();
        item.addProperty("uid", user.get("uid").getAsString());
        item.addProperty("username", user.get("phone").getAsString());
        item.addProperty("sex", user.get("sex").getAsInt());
        item.addProperty("special", user.get("special").getAsInt());
        JsonObject info = new JsonObject();
        info.add("item", item);
        return info;
    }
}
