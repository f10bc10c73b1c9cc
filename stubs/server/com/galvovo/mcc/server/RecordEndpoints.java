/*
 * Each user's certification lives in the user's auth map, as one state per item id (none when
 * absent, or collecting, done or failed). The overall status is 3 when all items are done,
 * otherwise 1 if any is collecting, otherwise 0. Moxie results set an item's state by code (1
 * done, 2 collecting, any other code failed) and recompute certified, which ignores section 3
 * items. Orders are paged from page 1, so page 2 with pagsize 10 returns records 10 to 19.
 * update-limit needs status 3 and adds 100000 to card_amount.
 */
package com.galvovo.mcc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The recycle orders, the certification center with its data collections, and the phone choice.
 */
class RecordEndpoints {
    static void register(StubServer server) {
        server.on("GET", "/credit/loan/get-my-orders", call -> {
            JsonArray records = call.user().getAsJsonArray("records");
            int size = Integer.parseInt(call.param("pagsize"));
            int from = (Integer.parseInt(call.param("page")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, records.size()); i++) {
                page.add(records.get(i));
            }
            JsonObject orders = new JsonObject();
            orders.addProperty("link_url", server.url("/credit/web/page/help"));
            orders.add("item", page);
            return orders;
        });
        server.on("GET", "/credit/cc/get-verification-info", call -> verificationInfo(server, call.user(),
                Integer.parseInt(call.param("verify_type"))));
        server.on("POST", "/credit/cc/update-limit", call -> {
            JsonObject user = call.user();
            if (status(server, user) != 3) {
                throw new StubServer.Fail(1, "请先完成全部认证", null);
            }
            JsonObject credit = user.getAsJsonObject("credit_info");
            credit.addProperty("card_amount", String.valueOf(Long.parseLong(credit.get("card_amount").getAsString()) + 100000));
            return null;
        });
        server.on("POST", "/credit/cc/upload-moxie-status", call -> {
            JsonObject user = call.user();
            int code = Integer.parseInt(call.param("code"));
            user.getAsJsonObject("auth").addProperty(call.param("id"), code == 1 ? "done" : code == 2 ? "collecting" : "failed");
            boolean certified = true;
            for (JsonElement item : server.seed.getAsJsonArray("auth_items")) {
                certified &= item.getAsJsonObject().get("section").getAsInt() == 3 || "done".equals(state(user, item.getAsJsonObject()));
            }
            user.addProperty("certified", certified);
            server.log("data collection " + call.param("id") + " of " + user.get("phone").getAsString() + ": " + call.param("result"));
            return null;
        });
        server.on("POST", "/credit/app/select-phone", call -> {
            JsonObject user = call.user();
            for (JsonElement phone : server.seed.getAsJsonArray("phones")) {
                if (phone.getAsJsonObject().get("type").getAsString().equals(call.param("phones_id"))) {
                    user.addProperty("phone_type", phone.getAsJsonObject().get("type").getAsInt());
                    return null;
                }
            }
            throw new StubServer.Fail(1, "机型不存在", null);
        });
    }

    private static String state(JsonObject user, JsonObject item) {
        JsonElement state = user.getAsJsonObject("auth").get(item.get("id").getAsString());
        return state == null ? "none" : state.getAsString();
    }

    /** 3 when every item is done, 1 while one is being collected, else 0. */
    private static int status(StubServer server, JsonObject user) {
        boolean all = true;
        boolean collecting = false;
        for (JsonElement item : server.seed.getAsJsonArray("auth_items")) {
            String state = state(user, item.getAsJsonObject());
            all &= state.equals("done");
            collecting |= state.equals("collecting");
        }
        return all ? 3 : collecting ? 1 : 0;
    }

    /** The center for verify_type 0 (all sections) or 1 to 3 (that section only). */
    static JsonObject verificationInfo(StubServer server, JsonObject user, int verifyType) {
        JsonObject texts = server.seed.getAsJsonObject("auth_texts");
        int status = status(server, user);
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        header.addProperty("title", texts.getAsJsonArray("status").get(status).getAsString());
        header.addProperty("tips", texts.get("tips").getAsString());
        JsonObject info = new JsonObject();
        info.add("header", header);
        String[] sections = {"baseOne_authinfo", "baseTwo_authinfo", "plus_authinfo"};
        for (int s = 1; s <= 3; s++) {
            if (verifyType != 0 && verifyType != s) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : server.seed.getAsJsonArray("auth_items")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("section").getAsInt() == s) {
                    JsonObject row = new JsonObject();
                    row.add("title", item.get("title"));
                    row.add("status_text", texts.get(state(user, item)));
                    JsonObject jump = item.getAsJsonObject("jump").deepCopy();
                    if (jump.has("moxie_info")) {
                        jump.addProperty("id", item.get("id").getAsInt());
                        jump.getAsJsonObject("moxie_info").add("user_id", user.get("uid"));
                    }
                    row.addProperty("jump", jump.toString());
                    items.add(row);
                }
            }
            JsonObject section = new JsonObject();
            section.add("title", texts.getAsJsonArray("sections").get(s - 1));
            section.add("item", items);
            info.add(sections[s - 1], section);
        }
        info.addProperty("refresh_time", status == 1 ? 5 : 0);
        info.addProperty("isShowUpdateBtn", status == 3 ? 1 : 0);
        info.addProperty("title", "认证中心");
        return info;
    }
}
