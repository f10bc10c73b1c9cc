/*
 * The mine page takes one of two shapes by config show_type. A show_type of 1 gives the newer
 * shape, which also handles a signed-out caller, and any other value gives the older shape, built
 * from call.user(). Amounts in cents are shown as yuan with two decimals, so 12345 becomes 123.45,
 * while non-digit strings pass through unchanged. Coupon counts are the entries whose is_use is
 * "1".
 */
package com.galvovo.mcc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The mine page (in the shape of the served show_type), its red dots, the user's coupons, and the
 * web pages the app links to.
 */
class MoreEndpoints {
    static void register(StubServer server) {
        server.on("GET", "/credit/user/get-info", call -> {
            boolean newPage = server.seed.getAsJsonObject("config").get("show_type").getAsInt() == 1;
            return newPage ? moreNew(server, call) : more(server, call.user());
        });
        server.on("GET", "/credit/app/hot-dot", call -> call.user().getAsJsonObject("red_dots"));
        server.on("GET", "/credit/coupon/red-packages", call -> call.user().getAsJsonArray("red_packages"));
        server.on("GET", "/credit/coupon/cash-red-envelopes", call -> call.user().getAsJsonArray("cash_red_envelopes"));
        JsonObject pages = server.seed.getAsJsonObject("pages");
        for (String name : pages.keySet()) {
            String title = pages.get(name).getAsString();
            server.on("GET", "/credit/web/page/" + name, call -> ("<html><head><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** MoreBean: the user's amounts, the icons with their counts, the item rows and the wheel. */
    static JsonObject more(StubServer server, JsonObject user) {
        JsonObject content = server.seed.getAsJsonObject("more").deepCopy();
        content.addProperty("active_url", server.url(content.get("active_url").getAsString()));
        content.addProperty("card_url", server.url(content.get("card_url").getAsString()));
        content.addProperty("verify_info", user.get("certified").getAsBoolean() ? 1 : 0);
        content.add("credit_info", user.get("credit_info"));
        content.add("user_info_show_message", server.seed.get("messages"));
        JsonObject icons = new JsonObject();
        icons.add("myCoupon", icon(user, "red_packages"));
        icons.add("xjhb", icon(user, "cash_red_envelopes"));
        JsonObject more = new JsonObject();
        more.add("item", content);
        more.add("icons", icons);
        return more;
    }

    /** An icon shown with the number of the user's coupons of this kind still valid. */
    private static JsonObject icon(JsonObject user, String coupons) {
        int valid = 0;
        for (JsonElement coupon : user.getAsJsonArray(coupons)) {
            valid += coupon.getAsJsonObject().get("is_use").getAsString().equals("1") ? 1 : 0;
        }
        JsonObject icon = new JsonObject();
        icon.addProperty("show", true);
        icon.addProperty("pointerCount", valid);
        return icon;
    }

    /** MoreNewBean: the header (signed out: a login prompt), the rows and the wheel. */
    static JsonObject moreNew(StubServer server, StubServer.Call call) {
        JsonObject user = call.signedIn();
        JsonObject header = new JsonObject();
        if (user == null) {
            header.addProperty("userphone", "点击登录");
        } else {
            String phone = user.get("phone").getAsString();
            JsonObject credit = user.getAsJsonObject("credit_info");
            header.addProperty("userphone", phone.substring(0, 3) + "****" + phone.substring(7));
            header.addProperty("auth_state", user.get("certified").getAsBoolean() ? "已认证" : "未认证");
            header.addProperty("have_quota", yuan(credit.get("card_amount").getAsString()));
            header.addProperty("have_quota_lable", "总额度(元)");
            header.addProperty("available_quota", yuan(credit.get("card_unused_amount").getAsString()));
            header.addProperty("available_quota_lable", "可用额度(元)");
        }
        JsonObject more = new JsonObject();
        more.add("header_info", header);
        more.addProperty("login_state", user != null);
        more.add("user_info_show_message", server.seed.get("messages"));
        more.add("item", server.seed.get("more_new_items"));
        return more;
    }

    private static String yuan(String cents) {
        return cents.matches("\\d+") ? String.format("%.2f", Long.parseLong(cents) / 100.0) : cents;
    }
}
