/*
 * Backend stand-in: the "Mine" area (see Backend) — profile, team, wallet and withdrawal, the
 * real-name check, props (coupons), shop orders, the happy-treasure draw, expert awards, the sweets
 * ledger, boss membership and the city partner check. Each user's state is kept here by userId.
 * Built before TaskApi (which uses these props, boss terms, ledgers and Alipay orders) and HomeApi
 * (which adds to this profile).
 */
package com.zalbevan.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class MineApi {

    /** One user's state in this area. */
    public static class State {
        public String realName = "", idNo = "", faceToken, couponDay = "";
        public int authPayStatus, primaryAuthStatus, faceFails, gambleCoupons, active;
        public double totalWithdraw;
        public long bossExpire, registerTime;
        /** Unused props by type: 1 refresh, 2 top, 3/4 advert. */
        public final int[] coupons = new int[5];
        public final List<Map<String, Object>> usedCoupons = new ArrayList<>(), walletRecords = new ArrayList<>(),
                sweetRecords = new ArrayList<>(), orders = new ArrayList<>();
        public final Set<String> expertClaimed = new HashSet<>();
    }

    /** One stage of a treasure draw: each share sold gets the next code; full = drawn. */
    public static class Stage {
        public String stageId, title, picture, price;
        public int stageCode, totalQuota, sweetsPerShare;
        public final List<String> codeOwners = new ArrayList<>();
        public int winner = -1;

        String code(int i) { return String.valueOf(10000001 + i); }
    }

    static final String[] COUPON_NAMES = {"", "刷新券", "置顶券", "广告券", "品牌广告券"};
    static final String[] AUTH_NAMES = {"普通认证", "初级认证", "分享认证", "高级认证", "商家认证", "服务商认证"};
    public static final double AUTH_FEE = 9.9, BOSS_FEE = 99, EXPERT_AWARD = 100;
    public static final int BOSS_DAYS = 30;

    public final Map<String, State> states = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();
    /** What a paid order of another payType does (the areas that sell it put it here). */
    public final Map<String, Consumer<Map<String, Object>>> onPaid = new ConcurrentHashMap<>();
    public final Map<String, Double> payAmounts = new ConcurrentHashMap<>();
    public final List<Stage> stages = new ArrayList<>();
    private final Backend b;
    private final Random random = new Random();

    MineApi(Backend b) {
        this.b = b;
        b.mine = this;
        payAmounts.put("1", AUTH_FEE);
        payAmounts.put("2", BOSS_FEE);
        addStage("华为手机一台", "5999.00", 100, 10);
        addStage("100元话费", "100.00", 20, 10);

        b.route("/api/cust/getCustInfo", req -> custInfo(req.user));
        b.route("/api/cust/getTeam", this::team);
        b.route("/api/cust/getWalletAmt", req -> {
            State s = state(req.user.userId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("walletAmt", money(req.user.walletAmt));
            d.put("totalWithdrawAmt", money(s.totalWithdraw));
            d.put("realAuthStatus", String.valueOf(s.primaryAuthStatus));
            d.put("alipayAccount", b.account.alipayAccount.getOrDefault(req.user.userId, ""));
            return d;
        });
        b.route("/api/cust/getWalletList", req -> list(page(state(req.user.userId).walletRecords, req)));
        b.route("/api/cust/cashWithdrawal", this::withdraw);

        b.route("/api/account/getAuthList", req -> authList(req.user));
        b.route("/api/pay/alipayCreateOrderInfo", this::createPayOrder);
        b.route("/api/index/getBindUserInfo", req -> {
            State s = state(req.user.userId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("realName", s.realName);
            d.put("idNo", s.idNo);
            return d;
        });
        b.route("/api/auth/validIdNo", this::validIdNo);
        b.route("/api/auth/verifyFace", this::verifyFace);

        b.route("/api/account/getUnusedCouponList", req -> {
            State s = state(req.user.userId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int t = 1; t < s.coupons.length; t++) {
                if (s.coupons[t] == 0) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("type", t);
                c.put("couponName", COUPON_NAMES[t]);
                c.put("couponNum", s.coupons[t]);
                out.add(c);
            }
            return out;
        });
        b.route("/api/account/getUsedCouponList", req -> list(page(state(req.user.userId).usedCoupons, req)));

        b.route("/api/shop/tradeList", req -> {
            String status = req.get("tradeStatus");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : state(req.user.userId).orders)
                if (status == null || status.equals("0") || status.equals(o.get("tradeStatus"))) out.add(o);
            return list(page(out, req));
        });
        b.route("/api/shop/confirm", req -> {
            Map<String, Object> o = find(state(req.user.userId).orders, "orderId", req.need("orderId"));
            if (o == null) throw new Backend.Refusal("订单不存在");
            if (!"2".equals(o.get("tradeStatus"))) throw new Backend.Refusal("该订单当前不能确认收货");
            o.put("tradeStatus", "3");
            return null;
        });

        b.route("/api/happyGamble/getList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Stage st : stages) {
                if (st.winner >= 0) continue;
                Map<String, Object> m = stageMap(st);
                m.put("quota", String.valueOf(st.codeOwners.size()));
                out.add(m);
            }
            Map<String, Object> d = list(page(out, req));
            d.put("receiveCouponStatus", today().equals(state(req.user.userId).couponDay) ? "1" : "0");
            return d;
        });
        b.route("/api/happyGamble/getDetail", req -> detail(req.user, stage(req.need("stageId"))));
        b.route("/api/happyGamble/submitBet", this::bet);
        b.route("/api/happyGamble/getRecordList", req -> records(req));
        b.route("/api/account/receiveGambleCoupon", req -> {
            State s = state(req.user.userId);
            if (today().equals(s.couponDay)) throw new Backend.Refusal("今日已领取，明天再来吧");
            s.couponDay = today();
            s.gambleCoupons++;
            return null;
        });

        b.route("/api/index/getCityPartnerInfo", req -> {
            if (req.user.level < 5) throw new Backend.Refusal("您还不是城市合伙人，成为V5达人即可加入");
            return null;
        });
        b.route("/api/account/getExpertAward", req -> {
            State s = state(req.user.userId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int lv = 1; lv <= 5; lv++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("levelCode", "V" + lv);
                m.put("detail", "达到V" + lv + "达人可领取" + (int) (EXPERT_AWARD * lv) + "蜜糖");
                m.put("status", s.expertClaimed.contains("V" + lv) ? 1 : req.user.level >= lv ? 0 : 2);
                out.add(m);
            }
            return out;
        });
        b.route("/api/account/receiveExpertAward", req -> {
            String code = req.need("levelCode");
            State s = state(req.user.userId);
            int lv = code.matches("V[1-5]") ? code.charAt(1) - '0' : 0;
            if (lv == 0) throw new Backend.Refusal("没有这个等级");
            if (s.expertClaimed.contains(code)) throw new Backend.Refusal("该奖励已领取");
            if (req.user.level < lv) throw new Backend.Refusal("您的达人等级还未达到" + code);
            s.expertClaimed.add(code);
            addSweets(req.user, "达人奖励" + code, EXPERT_AWARD * lv);
            return null;
        });
        b.route("/api/account/getSweetDetail", req -> {
            Map<String, Object> d = list(page(state(req.user.userId).sweetRecords, req));
            d.put("sweets", num(req.user.sweet));
            return d;
        });
        b.route("/api/account/getBossInfo", req -> {
            State s = state(req.user.userId);
            int bosses = 0;
            for (State o : states.values()) if (o.bossExpire > System.currentTimeMillis()) bosses++;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type", s.bossExpire > System.currentTimeMillis() ? 2 : 1);
            d.put("nickName", req.user.nickName);
            d.put("mobile", req.user.account);
            d.put("avatar", req.user.avatar);
            d.put("bossNum", String.valueOf(bosses));
            d.put("validDays", String.valueOf(BOSS_DAYS));
            d.put("expireTime", s.bossExpire == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.bossExpire)));
            d.put("price", money(BOSS_FEE));
            return d;
        });
    }

    public State state(String userId) { return states.computeIfAbsent(userId, k -> new State()); }

    // ---- what other areas (and tests) do to this state

    /** A shop order (type "10" phone recharge, else goods) in status "1" waiting for delivery. */
    public Map<String, Object> addOrder(String userId, String type, String productName, String productPicture, String num,
                                        String expendSweets, String price, String rechargePhone) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", b.nextId());
        o.put("type", type);
        o.put("tradeStatus", "1");
        o.put("price", price);
        o.put("rechargePhone", rechargePhone);
        o.put("tradeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        o.put("productPicture", productPicture);
        o.put("productName", productName);
        o.put("num", num);
        o.put("expendSweets", expendSweets);
        state(userId).orders.add(0, o);
        return o;
    }

    public void addCoupons(String userId, int type, int n) { state(userId).coupons[type] += n; }

    /** Uses one prop of the type; false when the user has none. */
    public boolean useCoupon(String userId, int type) {
        State s = state(userId);
        if (s.coupons[type] <= 0) return false;
        s.coupons[type]--;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("type", String.valueOf(type));
        u.put("couponName", COUPON_NAMES[type]);
        u.put("updateTime", String.valueOf(System.currentTimeMillis()));
        s.usedCoupons.add(0, u);
        return true;
    }

    /** Changes the sweets (negative = spent) and writes the ledger line. */
    public void addSweets(Backend.Account a, String detail, double value) {
        a.sweet += value;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("detail", detail);
        r.put("value", num(value));
        r.put("createTime", String.valueOf(System.currentTimeMillis()));
        state(a.userId).sweetRecords.add(0, r);
    }

    /** Changes the wallet (negative = paid out) and writes the record (type 10 publish, 11 refund, 12 commission, 20 withdraw). */
    public Map<String, Object> addWalletRecord(Backend.Account a, String type, String typeStr, double amt) {
        a.walletAmt += amt;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("status", "1");
        r.put("typeStr", typeStr);
        r.put("cashFailDesc", "");
        r.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.put("profitStatus", amt >= 0 ? "1" : "2");
        r.put("amt", money(amt));
        state(a.userId).walletRecords.add(0, r);
        return r;
    }

    /** Alipay's notice that an order was paid (no payment service here: tests call it). */
    public void paid(String orderNo) {
        // Alipay's payment notice is signed and also carries a trade status and an amount. This
        // notice needs only an order number: it checks no signature, status or amount before
        // marking the order paid.
        Map<String, Object> o = payOrders.get(orderNo);
        if (o == null || Boolean.TRUE.equals(o.get("paid"))) return;
        o.put("paid", true);
        State s = state((String) o.get("userId"));
        switch ((String) o.get("payType")) {
            case "1": s.authPayStatus = 1; break;
            case "2": s.bossExpire = Math.max(s.bossExpire, System.currentTimeMillis()) + BOSS_DAYS * 86400000L; break;
            default:
                Consumer<Map<String, Object>> c = onPaid.get(o.get("payType"));
                if (c != null) c.accept(o);
        }
    }

    // ---- routes

    private Map<String, Object> custInfo(Backend.Account a) {
        State s = state(a.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("nickName", a.nickName);
        d.put("avatar", a.avatar);
        d.put("mobile", a.account);
        d.put("inviteLink", "https://app.example/register?inviteCode=" + a.inviteCode);
        d.put("level", a.level);
        d.put("sweets", num(a.sweet));
        d.put("points", String.valueOf(a.points));
        d.put("equipActive", s.active);
        int add = 0, direct = 0, valid = 0;
        for (Backend.Account m : members(a.userId)) {
            add += state(m.userId).active;
            direct++;
            if (state(m.userId).primaryAuthStatus == 1) valid++;
        }
        d.put("addActive", String.valueOf(add));
        d.put("teamNum", teamNum(a.userId));
        d.put("teamActive", teamActive(a.userId));
        d.put("directNum", direct);
        d.put("directValidNum", String.valueOf(valid));
        d.put("commonAuthStatus", 1);
        d.put("primaryAuthStatus", s.primaryAuthStatus);
        d.put("authPayStatus", s.authPayStatus);
        d.put("realName", s.primaryAuthStatus == 1 ? s.realName : "");
        d.put("idNo", s.primaryAuthStatus == 1 ? s.idNo : "");
        d.put("alipayAccount", b.account.alipayAccount.getOrDefault(a.userId, ""));
        d.put("alipayCode", b.account.alipayCode.getOrDefault(a.userId, ""));
        d.put("taskServiceFee", String.valueOf(b.task.serviceFee));
        return d;
    }

    private List<Backend.Account> members(String userId) {
        List<Backend.Account> out = new ArrayList<>();
        for (Backend.Account m : b.accounts.values()) if (userId.equals(m.parentUserId)) out.add(m);
        out.sort((x, y) -> Long.compare(Long.parseLong(y.userId), Long.parseLong(x.userId)));
        return out;
    }

    private int teamNum(String userId) {
        int n = 0;
        for (Backend.Account m : members(userId)) n += 1 + teamNum(m.userId);
        return n;
    }

    private int teamActive(String userId) {
        int n = 0;
        for (Backend.Account m : members(userId)) n += state(m.userId).active + teamActive(m.userId);
        return n;
    }

    private Object team(Backend.Req req) {
        Backend.Account me = req.user, referee = me.parentUserId == null ? null : b.accounts.get(me.parentUserId);
        String auth = req.get("primaryAuthStatus"), mobile = req.get("mobile");
        List<Map<String, Object>> out = new ArrayList<>();
        int valid = 0;
        for (Backend.Account m : members(me.userId)) {
            State s = state(m.userId);
            if (s.primaryAuthStatus == 1) valid++;
            if (auth != null && !auth.equals("-1") && !auth.equals(String.valueOf(s.primaryAuthStatus))) continue;
            if (mobile != null && !mobile.isEmpty() && !m.account.contains(mobile)) continue;
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("avatar", m.avatar);
            x.put("nickName", m.nickName);
            x.put("registerTime", s.registerTime == 0 ? "" : String.valueOf(s.registerTime));
            x.put("teamActive", String.valueOf(teamActive(m.userId)));
            x.put("teamNum", String.valueOf(teamNum(m.userId)));
            x.put("level", "V" + m.level);
            x.put("primaryAuthStatus", String.valueOf(s.primaryAuthStatus));
            x.put("mobile", m.account);
            out.add(x);
        }
        Map<String, Object> d = list(page(out, req));
        d.put("teamNum", String.valueOf(teamNum(me.userId)));
        d.put("teamActive", String.valueOf(teamActive(me.userId)));
        d.put("directValidNum", String.valueOf(valid));
        d.put("refereeNickName", referee == null ? "" : referee.nickName);
        d.put("refereeMobile", referee == null ? "" : referee.account);
        d.put("refereeAvatar", referee == null ? "" : referee.avatar);
        return d;
    }

    private Object withdraw(Backend.Req req) {
        Backend.Account a = req.user;
        State s = state(a.userId);
        double amt = req.needDouble("amt");
        if (a.payPwd == null || !a.payPwd.equals(req.need("payPwd"))) throw new Backend.Refusal("交易密码错误");
        if (s.primaryAuthStatus != 1) throw new Backend.Refusal("您的账号暂未实名认证，请先实名认证");
        if (amt < 5 || amt > 10000) throw new Backend.Refusal("提现金额需在5元至10000元之间");
        if (amt > a.walletAmt + 1e-9) throw new Backend.Refusal("余额不足");
        s.totalWithdraw += amt;
        addWalletRecord(a, "20", "提现", -amt);
        return null;
    }

    private Object authList(Backend.Account a) {
        State s = state(a.userId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < AUTH_NAMES.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("authId", String.valueOf(i + 1));
            m.put("authName", AUTH_NAMES[i]);
            m.put("authStatus", i == 0 ? "1" : i == 1 ? String.valueOf(s.primaryAuthStatus) : "0");
            m.put("detail", i == 1 ? "支付认证费" + money(AUTH_FEE) + "元\\n姓名、身份证号与人脸识别" : "暂未开放");
            m.put("authPayStatus", String.valueOf(s.authPayStatus));
            out.add(m);
        }
        return out;
    }

    private Object createPayOrder(Backend.Req req) {
        String type = req.need("payType");
        State s = state(req.user.userId);
        Double amount = payAmounts.get(type);
        if (amount == null) throw new Backend.Refusal("不支持的支付类型");
        if (type.equals("1") && (s.authPayStatus == 1 || s.primaryAuthStatus == 1)) throw new Backend.Refusal("您已支付认证费用");
        Map<String, Object> o = new LinkedHashMap<>(req.params);
        String orderNo = "P" + b.nextId();
        o.put("orderNo", orderNo);
        o.put("userId", req.user.userId);
        o.put("amount", money(amount));
        o.put("paid", false);
        payOrders.put(orderNo, o);
        // The returned string carries only out_trade_no, total_amount and subject, with no app_id,
        // method, biz_content or signature. An Alipay app payment order string is signed, and the
        // Alipay SDK rejects one that is not, so a client cannot take this string to Alipay.
        // Paying the order only happens through paid().
        return "out_trade_no=" + orderNo + "&total_amount=" + money(amount) + "&subject=" + req.get("orderBody");
    }

    private Object validIdNo(Backend.Req req) {
        String name = req.need("name"), idNo = req.need("idNo").toUpperCase();
        State s = state(req.user.userId);
        if (s.primaryAuthStatus == 1) throw new Backend.Refusal("您已完成实名认证");
        if (s.authPayStatus != 1) throw new Backend.Refusal("请先支付认证费用");
        if (name.matches(".*\\d.*") || !legalId(idNo)) throw new Backend.Refusal("姓名或身份证号不正确");
        if (!s.idNo.isEmpty() && (!s.idNo.equals(idNo) || !s.realName.equals(name)))
            throw new Backend.Refusal("与已绑定的身份信息不一致");
        for (Map.Entry<String, State> e : states.entrySet())
            if (!e.getKey().equals(req.user.userId) && idNo.equals(e.getValue().idNo)) throw new Backend.Refusal("该身份证号已被其他账号使用");
        s.realName = name;
        s.idNo = idNo;
        s.faceToken = "FT" + b.nextId();
        return s.faceToken;
    }

    private Object verifyFace(Backend.Req req) {
        State s = state(req.user.userId);
        if (s.faceToken == null) throw new Backend.Refusal("请先提交姓名和身份证号");
        s.faceToken = null;
        switch (req.need("verifyStatus")) {
            case "1": s.primaryAuthStatus = 1; return null;
            case "2": s.faceFails++; throw new Backend.Refusal("201", "人脸识别未通过，请重新认证");
            default: throw new Backend.Refusal("202", "人脸识别未完成，请重新认证");
        }
    }

    static boolean legalId(String id) {
        // Checks only the 18-character shape and the weighted mod-11 check digit. The region code
        // and the birth date held in the first 14 digits are not validated, so a number with an
        // impossible date passes if its check digit matches.
        if (!id.matches("[1-9]\\d{16}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private Stage addStage(String title, String price, int totalQuota, int sweetsPerShare) {
        Stage st = new Stage();
        st.stageId = b.nextId();
        st.title = title;
        st.picture = "/img/stage" + st.stageId + ".png";
        st.price = price;
        st.totalQuota = totalQuota;
        st.sweetsPerShare = sweetsPerShare;
        st.stageCode = 1;
        for (Stage o : stages) if (o.title.equals(title)) st.stageCode = Math.max(st.stageCode, o.stageCode + 1);
        stages.add(st);
        return st;
    }

    private Stage stage(String id) {
        for (Stage st : stages) if (st.stageId.equals(id)) return st;
        throw new Backend.Refusal("该期不存在");
    }

    private Map<String, Object> stageMap(Stage st) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stageId", st.stageId);
        m.put("picture", st.picture);
        m.put("title", st.title);
        m.put("stageCode", String.valueOf(st.stageCode));
        m.put("totalQuota", String.valueOf(st.totalQuota));
        return m;
    }

    private Object detail(Backend.Account a, Stage st) {
        Map<String, Object> d = stageMap(st);
        StringBuilder codes = new StringBuilder();
        int mine = 0;
        for (int i = 0; i < st.codeOwners.size(); i++) {
            if (!st.codeOwners.get(i).equals(a.userId)) continue;
            mine++;
            codes.append(codes.length() == 0 ? "" : "、").append(st.code(i));
        }
        d.put("userNumStr", codes.toString());
        d.put("quota", String.valueOf(st.codeOwners.size()));
        d.put("userQuota", String.valueOf(mine));
        d.put("gambleCouponNum", String.valueOf(state(a.userId).gambleCoupons));
        d.put("price", st.price);
        return d;
    }

    private Object bet(Backend.Req req) {
        Stage st = stage(req.need("stageId"));
        int num = req.getInt("num", 0);
        Backend.Account a = req.user;
        State s = state(a.userId);
        if (num < 1) throw new Backend.Refusal("请输入参与份额");
        if (st.winner >= 0) throw new Backend.Refusal("本期已开奖");
        if (num > st.totalQuota - st.codeOwners.size()) throw new Backend.Refusal("剩余份额不足");
        if ("2".equals(req.get("type"))) {
            if (a.sweet < num * st.sweetsPerShare) throw new Backend.Refusal("蜜糖不足");
            addSweets(a, "欢乐夺宝" + st.title + "第" + st.stageCode + "期", -num * st.sweetsPerShare);
        } else {
            if (s.gambleCoupons < num) throw new Backend.Refusal("夺宝卷不足");
            s.gambleCoupons -= num;
        }
        for (int i = 0; i < num; i++) st.codeOwners.add(a.userId);
        if (st.codeOwners.size() == st.totalQuota) {
            st.winner = random.nextInt(st.totalQuota);
            addStage(st.title, st.price, st.totalQuota, st.sweetsPerShare);
        }
        return null;
    }

    private Object records(Backend.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = stages.size() - 1; k >= 0; k--) {
            Stage st = stages.get(k);
            int mine = 0;
            for (String o : st.codeOwners) if (o.equals(req.user.userId)) mine++;
            if (mine == 0) continue;
            Map<String, Object> m = stageMap(st);
            m.put("quota", String.valueOf(mine));
            m.put("status", st.winner < 0 ? "0" : st.codeOwners.get(st.winner).equals(req.user.userId) ? "8" : "1");
            m.put("victoryNum", st.winner < 0 ? "" : st.code(st.winner));
            out.add(m);
        }
        return list(page(out, req));
    }

    // ---- helpers

    static <T> List<T> page(List<T> all, Backend.Req req) {
        int no = Math.max(1, req.getInt("pageNo", 1)), size = req.getInt("pageSize", 10);
        int from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }

    static Map<String, Object> list(List<?> l) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", l);
        return d;
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, String value) {
        for (Map<String, Object> m : l) if (value.equals(m.get(key))) return m;
        return null;
    }

    static String money(double v) { return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(); }

    static String num(double v) { return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString(); }

    static String today() { return new SimpleDateFormat("yyyyMMdd").format(new Date()); }
}
