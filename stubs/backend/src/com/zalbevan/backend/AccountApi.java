/* Backend stand-in: accounts — slide check, SMS codes, register, login, passwords, Alipay binding,
 * shipping addresses (see Backend). There is no SMS gateway: each code is logged and kept here. */
package com.zalbevan.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {
    /** SMS codes sent and not yet used, keyed msgType + ":" + phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Phones whose slide check passed (needed before a register/forget code is sent). */
    public final Set<String> slid = ConcurrentHashMap.newKeySet();
    /** Per user (userId): the secret handed out at login, the bound Alipay account and its QR code. */
    public final Map<String, String> appKeys = new ConcurrentHashMap<>();
    public final Map<String, String> alipayAccount = new ConcurrentHashMap<>(), alipayCode = new ConcurrentHashMap<>();
    /** Shipping addresses per userId, in the order added. */
    public final Map<String, List<Map<String, String>>> addresses = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountApi(Backend b) {
        b.route("/api/anon/third/afsVerify", req -> {
            String mobile = req.need("mobile");
            for (String k : new String[]{"sessionId", "sig", "token", "scene"}) {
                if (req.get(k) == null || req.get(k).trim().isEmpty()) throw new Backend.Refusal("400", "滑块验证失败，请重试");
            }
            slid.add(mobile);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("code", 100);
            return d;
        });
        b.route("/api/anon/sendMsgVerCode", req -> {
            String phone = req.need("account"), type = req.need("msgType");
            boolean exists = b.accountByPhone(phone) != null;
            if (type.equals("1") && exists) throw new Backend.Refusal("400", "该手机号已注册");
            if (!type.equals("1") && !exists) throw new Backend.Refusal("400", "该手机号未注册");
            if ((type.equals("1") || type.equals("2")) && !slid.contains(phone)) throw new Backend.Refusal("400", "请先进行滑块验证");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(type + ":" + phone, code);
            System.out.println("SMS to " + phone + " (msgType " + type + "): " + code);
            return null;
        });
        b.route("/api/anon/register", req -> {
            String phone = req.need("account"), password = req.need("password");
            if (!phone.matches("1\\d{10}")) throw new Backend.Refusal("400", "请输入正确的手机号");
            if (password.length() < 6) throw new Backend.Refusal("400", "登录密码至少为6位数字或字母");
            if (b.accountByPhone(phone) != null) throw new Backend.Refusal("400", "该手机号已注册");
            Backend.Account inviter = null;
            String invite = req.get("inviteCode");
            if (invite != null && !invite.trim().isEmpty()) {
                inviter = b.accountByPhone(invite.trim());
                for (Backend.Account a : b.accounts.values()) if (invite.trim().equals(a.inviteCode)) inviter = a;
                if (inviter == null) throw new Backend.Refusal("400", "邀请人不存在");
            }
            useCode("1", phone, req.need("msgVerCode"));
            Backend.Account a = b.addAccount(phone, password);
            a.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
            if (inviter != null) a.parentUserId = inviter.userId;
            b.mine.state(a.userId).registerTime = System.currentTimeMillis();
            return null;
        });
        b.route("/api/anon/login", req -> {
            Backend.Account a = b.accountByPhone(req.need("account"));
            if (a == null || !a.password.equals(req.need("password"))) throw new Backend.Refusal("400", "账号或密码错误");
            a.tokenId = UUID.randomUUID().toString().replace("-", "");
            appKeys.put(a.userId, UUID.randomUUID().toString().replace("-", ""));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userId", a.userId);
            d.put("tokenId", a.tokenId);
            d.put("account", a.account);
            d.put("appKey", appKeys.get(a.userId));
            return d;
        });
        b.route("/api/anon/updatePwdFromForget", req -> {
            String phone = req.need("account"), password = req.need("password");
            Backend.Account a = b.accountByPhone(phone);
            if (a == null) throw new Backend.Refusal("400", "该手机号未注册");
            if (password.length() < 6) throw new Backend.Refusal("400", "登录密码至少为6位数字或字母");
            useCode("2", phone, req.need("msgVerCode"));
            a.password = password;
            return null;
        });
        b.route("/api/cust/updateLoginPwd", req -> {
            sameAccount(req);
            String password = req.need("password");
            if (!req.user.password.equals(req.need("oldPwd"))) throw new Backend.Refusal("400", "原密码错误");
            if (password.length() < 6) throw new Backend.Refusal("400", "请输入不少于6位数的新密码");
            req.user.password = password;
            return null;
        });
        b.route("/api/cust/updatePayPwd", req -> {
            sameAccount(req);
            String payPwd = req.need("paypwd");
            if (!payPwd.matches("\\d{6}")) throw new Backend.Refusal("400", "交易密码须为6位数字");
            useCode("3", req.user.account, req.need("msgVerCode"));
            req.user.payPwd = payPwd;
            return null;
        });
        b.route("/api/cust/uploadAlipayCode", req -> {
            if (!req.files.containsKey("file")) throw new Backend.Refusal("400", "请选择收款码图片");
            String name = b.store(req, "file", req.files.get("file"));
            alipayCode.put(req.user.userId, name);
            return name;
        });
        b.route("/api/cust/bindAlipay", req -> {
            String alipay = req.need("alipayAccount");
            useCode("4", req.user.account, req.need("msgVerCode"));
            alipayAccount.put(req.user.userId, alipay);
            String code = req.get("alipayCode");
            if (code != null && !code.isEmpty()) alipayCode.put(req.user.userId, code);
            return null;
        });
        b.route("/api/shop/getAddressList", req -> list(req));
        b.route("/api/shop/getAddress", req -> {
            for (Map<String, String> m : list(req)) if ("1".equals(m.get("status"))) return m;
            Map<String, String> none = new LinkedHashMap<>();
            for (String k : new String[]{"addressId", "name", "contactPhone", "region", "detailAddress"}) none.put(k, "");
            return none;
        });
        b.route("/api/shop/addAddress", req -> {
            String phone = req.need("contactPhone");
            if (!phone.matches("1\\d{10}")) throw new Backend.Refusal("400", "请输入正确的手机号");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("addressId", b.nextId());
            m.put("name", req.need("name"));
            m.put("contactPhone", phone);
            m.put("region", req.need("region"));
            m.put("detailAddress", req.need("detailAddress"));
            m.put("status", list(req).isEmpty() ? "1" : "0");
            list(req).add(m);
            return m;
        });
        b.route("/api/shop/setDefaultAddress", req -> {
            Map<String, String> m = find(req);
            for (Map<String, String> x : list(req)) x.put("status", "0");
            m.put("status", "1");
            return null;
        });
        b.route("/api/shop/deleteAddress", req -> {
            Map<String, String> m = find(req);
            List<Map<String, String>> l = list(req);
            l.remove(m);
            if ("1".equals(m.get("status")) && !l.isEmpty()) l.get(0).put("status", "1");
            return null;
        });
        b.account = this;
    }

    /** Checks and uses up the SMS code last sent to phone for msgType. */
    private void useCode(String type, String phone, String code) {
        if (!code.equals(codes.get(type + ":" + phone))) throw new Backend.Refusal("400", "短信验证码错误");
        codes.remove(type + ":" + phone);
    }

    private static void sameAccount(Backend.Req req) {
        if (!req.user.account.equals(req.need("account"))) throw new Backend.Refusal("400", "账号与登录账号不一致");
    }

    private List<Map<String, String>> list(Backend.Req req) {
        return addresses.computeIfAbsent(req.user.userId, k -> new ArrayList<>());
    }

    private Map<String, String> find(Backend.Req req) {
        String id = req.need("addressId");
        for (Map<String, String> m : list(req)) if (id.equals(m.get("addressId"))) return m;
        throw new Backend.Refusal("400", "地址不存在");
    }
}
