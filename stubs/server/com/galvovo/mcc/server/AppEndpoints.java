/*
 * Answers from the seed data held by the server. The tab bar copies the seeded tabs and passes
 * their image names through server.url, blanking red_image unless is_show_hotdot is 1. The index
 * picks one seeded card by the signed-in user's state, then adds the phone chooser, the chosen
 * phone and the orders as that state allows. Each seeded image name gets its own PNG route, 24 px
 * square for names starting with tab_ and 48 px otherwise.
 */
package com.galvovo.mcc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * The app-wide endpoints: the tab bar, the home index, and the images they name.
 */
class AppEndpoints {
    static void register(StubServer server) {
        server.on("GET", "/credit/app/tab-bar-list", call -> {
            JsonArray tabs = server.seed.getAsJsonArray("tabs").deepCopy();
            boolean hotDot = server.seed.getAsJsonObject("config").get("is_show_hotdot").getAsInt() == 1;
            for (JsonElement tab : tabs) {
                JsonObject t = tab.getAsJsonObject();
                for (String image : new String[]{"image", "sel_image", "red_image"}) {
                    t.addProperty(image, image.equals("red_image") && !hotDot ? "" : server.url(t.get(image).getAsString()));
                }
            }
            JsonObject list = new JsonObject();
            list.add("item", tabs);
            return list;
        });
        server.on("GET", "/credit/app/index", call -> index(server, call));
        for (String name : server.seed.getAsJsonObject("images").keySet()) {
            int size = name.startsWith("tab_") ? 24 : 48;
            server.on("GET", "/img/" + name + ".png", call -> png(server.seed.getAsJsonObject("images").get(name).getAsString(), size));
        }
    }

    /** The home index; the card's type follows the signed-in user's state (0 when signed out). */
    static JsonObject index(StubServer server, StubServer.Call call) {
        JsonObject home = server.seed.getAsJsonObject("home");
        JsonObject index = new JsonObject();
        index.addProperty("app_title", home.get("app_title").getAsString());
        JsonArray banners = new JsonArray();
        for (JsonElement banner : home.getAsJsonArray("banner")) {
            banners.add(image(server, banner.getAsJsonObject()));
        }
        index.add("banner", banners);
        index.add("suspend_banner", image(server, home.getAsJsonObject("suspend_banner")));
        JsonObject user = call.signedIn();
        int type = cardType(user);
        JsonObject item = home.getAsJsonObject("cards").getAsJsonObject(String.valueOf(type)).deepCopy();
        item.addProperty("type", type);
        JsonObject selectPhone = new JsonObject();
        selectPhone.addProperty("type", 5003);
        selectPhone.add("selectPhone", server.seed.getAsJsonArray("phones"));
        if (type == 2) {
            item.getAsJsonObject("button").addProperty("jump", selectPhone.toString());
        } else if (type == 4) {
            item.addProperty("titleJump", selectPhone.toString());
        }
        if (type >= 3) {
            JsonObject phone = chosenPhone(server, user);
            phone.addProperty("img", server.url(phone.get("img").getAsString()));
            item.add("phone", phone);
        }
        if (type >= 5) {
            item.add("order", user.getAsJsonArray("orders"));
        }
        index.add("item", item);
        return index;
    }

    /** 0 signed out, 1 not certified, 2 no phone chosen, 3 evaluating, 4 no order, 5 to 9 by the latest order. */
    static int cardType(JsonObject user) {
        if (user == null) {
            return 0;
        }
        if (!user.get("certified").getAsBoolean()) {
            return 1;
        }
        if (user.get("phone_type").getAsInt() == 0) {
            return 2;
        }
        if (user.get("evaluating").getAsBoolean()) {
            return 3;
        }
        JsonArray orders = user.getAsJsonArray("orders");
        return orders.size() == 0 ? 4 : orders.get(0).getAsJsonObject().get("card_type").getAsInt();
    }

    static JsonObject chosenPhone(StubServer server, JsonObject user) {
        for (JsonElement phone : server.seed.getAsJsonArray("phones")) {
            if (phone.getAsJsonObject().get("type").getAsInt() == user.get("phone_type").getAsInt()) {
                return phone.getAsJsonObject().deepCopy();
            }
        }
        throw new IllegalStateException("unknown phone " + user.get("phone_type"));
    }

    private static JsonObject image(StubServer server, JsonObject imageJump) {
        JsonObject copy = imageJump.deepCopy();
        copy.addProperty("img", server.url(copy.get("img").getAsString()));
        return copy;
    }

    /** A square PNG of one colour, such as #1E88E5. */
    static byte[] png(String color, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
