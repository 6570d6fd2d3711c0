/* Backend stand-in: adverts (/api/adv/*, the advert photo upload) and the sweet trade between users (/api/trade/*) (see Backend). */
package com.zalbevan.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdvApi {
    public static class Advert {
        public String advId, userId, type, couponType, advTitle, advContent, advContentPicture;
        public long time;
        public int heat;
    }

    /** A buy order: 1 open, 2 sold (awaiting payment), 3 paid (awaiting receipt), 4 done, 5 cancelled, 6 complained. */
    public static class Trade {
        public String orderId, buyerId, sellerId, tradeStatus = "1", tradeVoucher = "";
        public double price, num, payNum;
        public long time, deadline;
        public final List<String> vouchers = new ArrayList<>();
    }

    public static class Complaint {
        public String orderId, userId, type, detail, statusBefore;
    }

    /** Advert types: code -> name ("1" is the today-top type). */
    public final Map<String, String> types = new LinkedHashMap<>();
    public final List<Advert> adverts = new ArrayList<>();
    public final Map<String, Trade> trades = new LinkedHashMap<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public double minPrice = 0.5, maxPrice = 5, serviceFee = 0.1, lastPrice = 1;
    public long limitMillis = 30 * 60 * 1000L;
    private final Backend b;
    private final Random random = new Random();

    AdvApi(Backend b) {
        this.b = b;
        types.put("1", "今日头条");
        types.put("2", "品牌推广");
        types.put("3", "本地生活");
        b.route("/api/adv/getAdvTypes", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : types.entrySet()) list.add(map("code", e.getKey(), "name", e.getValue()));
            return map("list", list);
        });
        b.route("/api/adv/getAdvList", req -> {
            String type = req.get("type"), advertiser = req.get("advertiserUserId"), key = req.get("queryKey");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = adverts.size() - 1; i >= 0; i--) {
                Advert a = adverts.get(i);
                if (notEmpty(type) && !type.equals(a.type)) continue;
                if (notEmpty(advertiser) && !advertiser.equals(a.userId)) continue;
                if (notEmpty(key) && !a.advTitle.contains(key) && !a.advContent.contains(key)) continue;
                Backend.Account u = b.accounts.get(a.userId);
                list.add(map("advId", a.advId, "type", a.type, "avatar", u.avatar, "nickName", u.nickName,
                        "publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.time)),
                        "advTitle", a.advTitle, "advContent", a.advContent, "heat", String.valueOf(a.heat),
                        "advContentPicture", a.advContentPicture));
            }
            return map("list", page(req, list));
        });
        b.route("/api/adv/addHeat", req -> {
            String type = req.need("type");
            int total = 0;
            for (Advert a : adverts) if (a.type.equals(type)) total += ++a.heat;
            return map("type", type, "heat", total);
        });
        b.route("/api/adv/publish", req -> {
            String type = req.get("type");
            if (!notEmpty(type) || !types.containsKey(type)) throw new Backend.Refusal("400", "请选择广告类型");
            if (!notEmpty(req.get("advTitle"))) throw new Backend.Refusal("400", "请先输入广告标题");
            if (!notEmpty(req.get("advContent"))) throw new Backend.Refusal("400", "请输入广告详细内容");
            if (!notEmpty(req.get("advContentPicture"))) throw new Backend.Refusal("400", "请您至少上传一张图片");
            int coupon = "2".equals(req.get("couponType")) ? 4 : 3;
            if (!b.mine.useCoupon(req.user.userId, coupon)) throw new Backend.Refusal("460", MineApi.COUPON_NAMES[coupon] + "不足，请先兑换");
            Advert a = publish(req.user, type, req.get("advTitle").trim(), req.get("advContent").trim(), req.get("advContentPicture"));
            a.couponType = "2".equals(req.get("couponType")) ? "2" : "1";
            return map("advId", a.advId);
        });
        b.route("/api/anon/upload/multi/advert", req -> {
            if (req.files.isEmpty()) throw new Backend.Refusal("400", "请选择图片");
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) urls.add(b.store(req, f.getKey(), f.getValue()));
            return urls;
        });

        b.route("/api/trade/getOrderStatistics", req -> {
            double volume = 0, demand = 0;
            for (Trade t : trades.values()) {
                if (t.tradeStatus.equals("4")) volume += t.num;
                if (t.tradeStatus.equals("1")) demand += t.num;
            }
            return map("currentPrice", money(lastPrice), "minPrice", money(minPrice), "maxPrice", money(maxPrice),
                    "tradeVolume", num(volume), "tradeDemandSum", num(demand));
        });
        b.route("/api/trade/getOrderList", req -> {
            String mobile = req.get("mobile"), orderNum = req.get("orderNum"), orderBy = req.get("orderBy");
            List<Trade> open = new ArrayList<>();
            for (Trade t : trades.values()) {
                if (!t.tradeStatus.equals("1")) continue;
                if (notEmpty(mobile) && !mobile.equals(b.accounts.get(t.buyerId).account)) continue;
                if ("1".equals(orderNum) && t.num >= 100 || "2".equals(orderNum) && t.num < 100) continue;
                open.add(t);
            }
            Comparator<Trade> by = "2".equals(orderBy) ? Comparator.comparingDouble(t -> t.price)
                    : "3".equals(orderBy) ? Comparator.comparingDouble(t -> t.num) : Comparator.comparingLong(t -> t.time);
            open.sort("2".equals(req.get("sort")) ? by : by.reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Trade t : open) {
                Backend.Account u = b.accounts.get(t.buyerId);
                list.add(map("orderId", t.orderId, "nickName", u.nickName, "mobile", u.account.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                        "price", money(t.price), "num", num(t.num), "totalPrice", money(t.price * t.num)));
            }
            return map("list", page(req, list));
        });
        b.route("/api/trade/publishBuy", req -> {
            double price = req.needDouble("price");
            int num = req.getInt("num", 0);
            if (num <= 0) throw new Backend.Refusal("400", "请输入数量");
            if (price < minPrice || price > maxPrice) throw new Backend.Refusal("400", "单价须在" + money(minPrice) + "至" + money(maxPrice) + "之间");
            if (Math.abs(price * 100 - Math.round(price * 100)) > 1e-6) throw new Backend.Refusal("400", "单价只能精确到小数点后2位");
            checkPayPwd(req.user, req.get("payPwd"));
            Trade t = new Trade();
            t.orderId = b.nextId();
            t.buyerId = req.user.userId;
            t.price = price;
            t.num = num;
            t.time = System.currentTimeMillis();
            trades.put(t.orderId, t);
            return map("orderId", t.orderId);
        });
        b.route("/api/trade/getSellOutDetail", req -> {
            Trade t = openFor(req);
            if (!b.account.alipayAccount.containsKey(req.user.userId)) throw new Backend.Refusal("301", "请先绑定支付宝账号");
            return map("price", money(t.price), "num", num(t.num), "premium", money(t.price / lastPrice),
                    "payNum", num(payNum(t)), "serviceFee", String.valueOf(serviceFee), "totalPrice", money(t.price * t.num));
        });
        b.route("/api/trade/sendSellOutMsgVerCode", req -> {
            Trade t = openFor(req);
            String code = String.format("%06d", random.nextInt(1000000));
            b.account.codes.put(req.need("msgType") + ":" + req.user.account, code);
            System.out.println("SMS to " + req.user.account + " (msgType 6, order " + t.orderId + "): " + code);
            return null;
        });
        b.route("/api/trade/sellOutConfirm", req -> {
            Trade t = openFor(req);
            String key = "6:" + req.user.account;
            if (!req.need("msgVerCode").equals(b.account.codes.get(key))) throw new Backend.Refusal("400", "验证码错误");
            double pay = payNum(t);
            if (req.user.sweet < pay) throw new Backend.Refusal("400", "糖果余额不足");
            b.account.codes.remove(key);
            b.mine.addSweets(req.user, "出售糖果", -pay);
            t.payNum = pay;
            t.sellerId = req.user.userId;
            t.tradeStatus = "2";
            t.deadline = System.currentTimeMillis() + limitMillis;
            return null;
        });
        b.route("/api/trade/getTradeOrderList", req -> {
            int type = req.getInt("type", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Trade> all = new ArrayList<>(trades.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Trade t = all.get(i);
                if (!req.user.userId.equals(type == 2 ? t.sellerId : t.buyerId)) continue;
                list.add(map("orderId", t.orderId, "price", money(t.price), "num", num(t.num),
                        "tradeStatus", t.tradeStatus, "orderTime", String.valueOf(t.time)));
            }
            return map("list", page(req, list));
        });
        b.route("/api/trade/cancelOrder", req -> {
            Trade t = party(req, true);
            state(t, "取消", "1");
            t.tradeStatus = "5";
            return null;
        });
        b.route("/api/trade/getTradeDetail", req -> {
            Trade t = party(req, null);
            Backend.Account buyer = b.accounts.get(t.buyerId), seller = t.sellerId == null ? new Backend.Account() : b.accounts.get(t.sellerId);
            return map("tradeStatus", t.tradeStatus, "price", money(t.price), "num", num(t.num), "totalPrice", money(t.price * t.num),
                    "buyerName", buyer.nickName, "buyerMobile", buyer.account, "sellerName", seller.nickName, "sellerMobile", seller.account,
                    "sellerAlipayAccount", seller.userId == null ? "" : b.account.alipayAccount.get(seller.userId),
                    "sellerAlipayCode", seller.userId == null ? "" : b.account.alipayCode.get(seller.userId), "tradeVoucher", t.tradeVoucher, "orderTime", String.valueOf(t.deadline));
        });
        b.route("/api/trade/uploadTradeVoucher", req -> {
            Trade t = party(req, true);
            state(t, "上传付款截图", "2");
            if (req.files.isEmpty()) throw new Backend.Refusal("400", "请选择付款截图");
            Map.Entry<String, byte[]> f = req.files.entrySet().iterator().next();
            String url = b.store(req, f.getKey(), f.getValue());
            t.vouchers.add(url);
            return map("voucherUrl", url);
        });
        b.route("/api/trade/confirmPay", req -> {
            Trade t = party(req, true);
            state(t, "确认付款", "2");
            if (!t.vouchers.contains(req.get("voucherUrl"))) throw new Backend.Refusal("400", "请先上传付款截图");
            t.tradeVoucher = req.get("voucherUrl");
            t.tradeStatus = "3";
            t.deadline = System.currentTimeMillis() + limitMillis;
            return null;
        });
        b.route("/api/trade/confirmRecive", req -> {
            Trade t = party(req, false);
            state(t, "确认收款", "3");
            checkPayPwd(req.user, req.get("paypwd"));
            b.mine.addSweets(b.accounts.get(t.buyerId), "买入糖果", t.num);
            lastPrice = t.price;
            t.tradeStatus = "4";
            return null;
        });
        b.route("/api/trade/complaint", req -> {
            Trade t = party(req, null);
            state(t, "投诉", "2", "3");
            Complaint c = new Complaint();
            c.orderId = t.orderId;
            c.userId = req.user.userId;
            c.type = req.get("type");
            c.detail = req.need("complaintDetail");
            c.statusBefore = t.tradeStatus;
            complaints.add(c);
            t.tradeStatus = "6";
            return null;
        });
        b.adv = this;
    }

    /** Publishes an advert for a user (the publish path after its checks). */
    public Advert publish(Backend.Account user, String type, String title, String content, String pictures) {
        Advert a = new Advert();
        a.advId = b.nextId();
        a.userId = user.userId;
        a.type = type;
        a.couponType = "1";
        a.advTitle = title;
        a.advContent = content;
        a.advContentPicture = pictures;
        a.time = System.currentTimeMillis();
        adverts.add(a);
        return a;
    }

    private double payNum(Trade t) {
        return Math.round(t.num * (1 + serviceFee) * 100) / 100.0;
    }

    private static void checkPayPwd(Backend.Account u, String pwd) {
        if (u.payPwd == null) throw new Backend.Refusal("301", "请先设置交易密码");
        if (!u.payPwd.equals(pwd)) throw new Backend.Refusal("400", "交易密码错误");
    }

    /** The open buy order a user may sell into. */
    private Trade openFor(Backend.Req req) {
        Trade t = trades.get(req.need("orderId"));
        if (t == null) throw new Backend.Refusal("400", "订单不存在");
        if (!t.tradeStatus.equals("1")) throw new Backend.Refusal("400", "该买单已被出售");
        if (t.buyerId.equals(req.user.userId)) throw new Backend.Refusal("400", "不能出售给自己的买单");
        return t;
    }

    /** The order, for its buyer (true), its seller (false) or either (null). */
    private Trade party(Backend.Req req, Boolean buyer) {
        Trade t = trades.get(req.need("orderId"));
        if (t == null) throw new Backend.Refusal("400", "订单不存在");
        boolean isBuyer = req.user.userId.equals(t.buyerId), isSeller = req.user.userId.equals(t.sellerId);
        if (buyer == null ? isBuyer || isSeller : buyer ? isBuyer : isSeller) return t;
        throw new Backend.Refusal("403", "无权操作该订单");
    }

    private static void state(Trade t, String what, String... allowed) {
        for (String s : allowed) if (s.equals(t.tradeStatus)) return;
        throw new Backend.Refusal("400", "订单当前状态不可" + what);
    }

    private static List<Map<String, Object>> page(Backend.Req req, List<Map<String, Object>> all) {
        int no = Math.max(1, req.getInt("pageNo", 1)), size = req.getInt("pageSize", 10);
        if (size <= 0) return all;
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
