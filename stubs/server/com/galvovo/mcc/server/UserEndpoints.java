package com.galvovo.mcc.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The account endpoints of repository/http/api/User.java, the image code and the device checks.
 * SMS codes are six random digits, one per phone and purpose, written to the log.
 */
class UserEndpoints {
    /** The error that asks for the image code first (HttpApi.CODE_CHECK_IMAGE_CODE). */
    static final int CHECK_IMAGE_CODE = 3000;
    private static final Random RANDOM = new Random();

    private final StubServer server;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> lastRegisterCode = new HashMap<>();
    private String picCode;

    private UserEndpoints(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        new UserEndpoints(server).routes();
    }

    private void routes() {
        server.on("POST", "/credit/user/login", call -> {
            JsonObject user = server.users.get(call.param("username"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new StubServer.Fail(1, "账号或密码错误", null);
            }
            return signIn(call, user);
        });
        server.on("GET", "/credit/user/logout", call -> {
            call.session.remove("phone");
            return null;
        });
        server.on("POST", "/credit/user/reg-get-code", this::registerCode);
        server.on("POST", "/credit/user/register", call -> {
            String phone = call.param("phone");
            if (server.users.containsKey(phone)) {
                throw new StubServer.Fail(1000, "该手机号已注册，请直接登录", null);
            }
            checkCode(phone, "register", call.param("code"));
            JsonObject user = server.seed.getAsJsonObject("new_user").deepCopy();
            user.addProperty("uid", String.valueOf(10001 + server.users.size()));
            user.addProperty("phone", phone);
            user.addProperty("password", call.param("password"));
            server.users.put(phone, user);
            return signIn(call, user);
        });
        server.on("POST", "/credit/user/sms-code-login", call -> sendCode(call.param("phone"), "login"));
        server.on("POST", "/credit/user/reset-pwd-code", call -> sendCode(registered(call.param("phone")), call.param("type")));
        server.on("POST", "/credit/user/verify-reset-password", call -> {
            checkCode(call.param("phone"), "find_pwd", call.param("code"));
            return null;
        });
        server.on("POST", "/credit/user/reset-password", call -> {
            String phone = registered(call.param("phone"));
            checkCode(phone, "find_pwd", call.param("code"));
            smsCodes.remove("find_pwd:" + phone);
            server.users.get(phone).addProperty("password", call.param("password"));
            return null;
        });
        server.on("POST", "/credit/user/change-pwd", call -> change(call.user(), "password", call));
        server.on("POST", "/credit/user/set-paypassword", call -> {
            JsonObject user = call.user();
            if (!user.get("pay_password").getAsString().isEmpty()) {
                throw new StubServer.Fail(1, "交易密码已设置", null);
            }
            user.addProperty("pay_password", call.param("password"));
            return null;
        });
        server.on("POST", "/credit/user/reset-pay-password", this::resetPayPassword);
        server.on("POST", "/credit/user/new-change-paypassword", this::resetPayPassword);
        server.on("POST", "/credit/user/change-paypassword", call -> change(call.user(), "pay_password", call));
        server.on("POST", "/credit/user/check-old-paypassword", call -> {
            if (!call.user().get("pay_password").getAsString().equals(call.param("password"))) {
                throw new StubServer.Fail(1, "交易密码错误", null);
            }
            return null;
        });
        server.on("POST", "/credit/user/change-pay-pwd-code", call -> sendCode(registered(call.param("phone")), "pay_pwd"));
        server.on("POST", "/credit/user/get-my-setting", call -> {
            JsonObject settings = new JsonObject();
            settings.add("item", server.seed.getAsJsonArray("settings"));
            settings.addProperty("pay_password_set", !call.user().get("pay_password").getAsString().isEmpty());
            return settings;
        });
        server.on("GET", "/credit/user/get-pic-code", call -> {
            picCode = String.format("%04d", RANDOM.nextInt(10000));
            server.log("image code: " + picCode);
            return picture(picCode);
        });
        server.on("POST", "/credit/app/check-pic-code", call -> {
            if (picCode == null || !picCode.equals(call.param("sign"))) {
                throw new StubServer.Fail(1, "图形验证码错误", null);
            }
            picCode = null;
            call.session.addProperty("pic_checked", true);
            return null;
        });
        server.on("POST", "/credit/app/upload-md5-info", call -> {
            String challenge = call.session.has("challenge") ? call.session.get("challenge").getAsString() : "";
            if (!md5(challenge + call.param("phone")).equals(call.param("md5"))) {
                throw new StubServer.Fail(1, "设备信息校验失败", null);
            }
            call.session.addProperty("md5_uploaded", true);
            return null;
        });
        server.on("POST", "/credit/app/br-info", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("flag", call.param("flag"));
            info.addProperty("device", call.param("device"));
            call.user().getAsJsonArray("br_info").add(info);
            return null;
        });
    }

    /** 1000 registered, 2000 registered elsewhere, 100 MD5 challenge, CHECK_IMAGE_CODE within a minute, else a code. */
    private Object registerCode(StubServer.Call call) throws Exception {
        String phone = call.param("phone");
        if (server.users.containsKey(phone)) {
            throw new StubServer.Fail(1000, "该手机号已注册，请直接登录", null);
        }
        for (com.google.gson.JsonElement elsewhere : server.seed.getAsJsonArray("registered_elsewhere")) {
            if (elsewhere.getAsString().equals(phone)) {
                JsonObject detail = new JsonObject();
                detail.addProperty("link", server.url("/credit/web/page/bind?from=elsewhere"));
                throw new StubServer.Fail(2000, "该手机号已在合作平台注册，请登录", detail);
            }
        }
        if (!call.session.has("md5_uploaded")) {
            JsonObject detail = new JsonObject();
            detail.addProperty("challenge", Long.toHexString(RANDOM.nextLong()));
            call.session.add("challenge", detail.get("challenge"));
            throw new StubServer.Fail(100, "请先完成设备校验", detail);
        }
        Long last = lastRegisterCode.get(phone);
        if (last != null && System.currentTimeMillis() - last < 60000 && !call.session.has("pic_checked")) {
            throw new StubServer.Fail(CHECK_IMAGE_CODE, "请输入图形验证码", null);
        }
        call.session.remove("pic_checked");
        lastRegisterCode.put(phone, System.currentTimeMillis());
        return sendCode(phone, "register");
    }

    private Object sendCode(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, code);
        server.log("SMS code to " + phone + " (" + purpose + "): " + code);
        return null;
    }

    private void checkCode(String phone, String purpose, String code) throws StubServer.Fail {
        if (code == null || !code.equals(smsCodes.get(purpose + ":" + phone))) {
            throw new StubServer.Fail(1, "验证码错误", null);
        }
    }

    private String registered(String phone) throws StubServer.Fail {
        if (!server.users.containsKey(phone)) {
            throw new StubServer.Fail(1, "该手机号未注册", null);
        }
        return phone;
    }

    private Object resetPayPassword(StubServer.Call call) throws Exception {
        String phone = registered(call.param("phone"));
        checkCode(phone, "pay_pwd", call.param("code"));
        smsCodes.remove("pay_pwd:" + phone);
        server.users.get(phone).addProperty("pay_password", call.param("password"));
        return null;
    }

    private static Object change(JsonObject user, String field, StubServer.Call call) throws StubServer.Fail {
        if (!user.get(field).getAsString().equals(call.param("old_password"))) {
            throw new StubServer.Fail(1, "原密码错误", null);
        }
        user.addProperty(field, call.param("new_password"));
        return null;
    }

    private static Object signIn(StubServer.Call call, JsonObject user) {
        call.session.addProperty("phone", user.get("phone").getAsString());
        JsonObject item = new JsonObject();
        for (String field : new String[]{"uid", "sex", "special"}) {
            item.add(field, user.get(field));
        }
        item.add("username", user.get("phone"));
        JsonObject info = new JsonObject();
        info.add("item", item);
        return info;
    }

    static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    /** The digits drawn as seven-segment figures, dark on light. */
    private static byte[] picture(String digits) throws Exception {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{4, 0, 12, 3}, {16, 2, 3, 13}, {16, 17, 3, 13}, {4, 29, 12, 3}, {1, 17, 3, 13}, {1, 2, 3, 13}, {4, 14, 12, 3}};
        BufferedImage image = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x333333));
        for (int d = 0; d < digits.length(); d++) {
            int on = segments[digits.charAt(d) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((on >> s & 1) == 1) {
                    g.fillRect(6 + 24 * d + rects[s][0], 4 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
