/*
 * Backend stand-in: tasks, the orders taken on them, uploads, buying props and paying for tasks (see
 * Backend). Boss membership, the props a user holds and the wallet's records are the mine area's
 * state (MineApi); this class reads and changes them through it.
 */
package com.zalbevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TaskApi {
    /** Share of each order's price the platform keeps. */
    public double serviceFee = 0.1;
    public double minPrice = 0.2;
    public final Map<String, Task> tasks = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Price in sweets of one coupon, by type 1 to 4 (3 and 4 are the advert coupons publishing spends). */
    public int[] couponPrice = {0, 10, 20, 30, 50};
    static final String[] COUPON_NAMES = MineApi.COUPON_NAMES;
    static final List<String> TYPES = Arrays.asList("10", "20", "30", "40", "50", "60");
    static final List<String> HOURS = Arrays.asList("0.5", "1", "6", "24", "48", "72");
    static final List<String> LIMITS = Arrays.asList("1", "5", "-1");

    public static class Step { public String desc, pics; }

    public static class Task {
        public String taskId, publisherId, type, label, taskName, description, step3, effectiveTime;
        public int totalNum, surplusNum, upperLimit, topStatus;
        public BigDecimal employerPrice, held = BigDecimal.ZERO;
        /** "0" unpaid, "1" open, "2" done, "3" taken down. */
        public String status = "0";
        public long publishTime, refreshTime;
        public List<Step> steps = new ArrayList<>();
    }

    public static class Order {
        public String orderId, taskId, workerId, voucherUrl, remark, rejectReason, complaintDetail, blockAddress;
        /** 1 to submit, 2 in review, 3 rejected, 4 done, 5 cancelled, 6 appealed. */
        public int status = 1;
        public long createTime, orderTime, blockHeight;
    }

    private final Backend b;
    private final Map<String, String> lastShown = new HashMap<>();
    private long height = 1000;

    TaskApi(Backend b) {
        this.b = b;
        b.task = this;
        b.route("/api/anon/upload/multi", req -> {
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) urls.add(b.store(req, f.getKey(), f.getValue()));
            if (urls.isEmpty()) throw new Backend.Refusal("400", "请选择上传的文件");
            return urls;
        });
        b.route("/api/taskOrder/uploadVoucher", req -> {
            byte[] f = req.files.get("file");
            if (f == null) throw new Backend.Refusal("400", "请选择上传的文件");
            return map("voucherUrl", b.store(req, "file", f));
        });
        b.route("/api/task/getHomeTaskList", this::homeList);
        b.route("/api/task/publishTask", this::publish);
        b.route("/api/task/walletPay", req -> {
            Task t = unpaid(req);
            BigDecimal total = t.employerPrice.multiply(BigDecimal.valueOf(t.totalNum));
            if (BigDecimal.valueOf(req.user.walletAmt).compareTo(total) < 0) throw new Backend.Refusal("201", "余额不足");
            b.mine.addWalletRecord(req.user, "10", "发布任务", -total.doubleValue());
            open(t, total);
            return null;
        });
        // payType 3 pays for a task; the other pay types are the mine area's
        Backend.Route otherPayments = b.routes.get("/api/pay/alipayCreateOrderInfo");
        b.mine.onPaid.put("3", o -> open(tasks.get((String) o.get("taskId")), new BigDecimal((String) o.get("amount"))));
        b.route("/api/pay/alipayCreateOrderInfo", req -> {
            if (!"3".equals(req.get("payType"))) return otherPayments.handle(req);
            Task t = unpaid(req);
            String amount = money(t.employerPrice.multiply(BigDecimal.valueOf(t.totalNum)));
            Map<String, Object> o = new LinkedHashMap<>(req.params);
            String orderNo = "P" + b.nextId();
            o.put("orderNo", orderNo);
            o.put("userId", req.user.userId);
            o.put("amount", amount);
            o.put("paid", false);
            b.mine.payOrders.put(orderNo, o);
            return "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + t.taskName;
        });
        b.route("/api/task/getTaskList", this::myTasks);
        b.route("/api/task/refresh", req -> {
            Task t = mine(req);
            use(req, 1);
            t.refreshTime = System.currentTimeMillis();
            return map("refreshCouponSize", String.valueOf(b.mine.state(req.user.userId).coupons[1]));
        });
        b.route("/api/task/top", req -> {
            Task t = mine(req);
            if (t.topStatus == 1) throw new Backend.Refusal("201", "已置顶");
            use(req, 2);
            t.topStatus = 1;
            return map("topCouponSize", String.valueOf(b.mine.state(req.user.userId).coupons[2]));
        });
        b.route("/api/task/cancelTask", req -> {
            Task t = mine(req);
            if (!"0".equals(t.status) && !"1".equals(t.status)) throw new Backend.Refusal("201", "该任务不能下架");
            int back = t.surplusNum;
            for (Order o : orders.values())
                if (o.taskId.equals(t.taskId) && (o.status == 1 || o.status == 3)) { o.status = 5; back++; }
            if ("1".equals(t.status)) refund(t, back);
            t.surplusNum = 0;
            t.status = "3";
            return null;
        });
        b.route("/api/task/getTaskDetail", this::detail);
        b.route("/api/taskOrder/apply", this::apply);
        b.route("/api/taskOrder/submitOrder", req -> {
            Order o = myOrder(req);
            if (o.status != 1 && o.status != 3) throw new Backend.Refusal("201", "该订单不能提交");
            if (o.status == 1 && o.orderTime < System.currentTimeMillis()) throw new Backend.Refusal("201", "订单已超时");
            o.voucherUrl = req.need("voucherUrl");
            o.remark = req.need("remark");
            o.status = 2;
            return null;
        });
        b.route("/api/taskOrder/cancelOrder", req -> {
            Order o = myOrder(req);
            if (o.status != 1 && o.status != 3) throw new Backend.Refusal("201", "该订单不能取消");
            o.status = 5;
            Task t = tasks.get(o.taskId);
            if ("1".equals(t.status)) t.surplusNum++; else refund(t, 1);
            return null;
        });
        b.route("/api/taskOrder/checkOrder", req -> {
            Order o = order(req);
            Task t = tasks.get(o.taskId);
            if (!t.publisherId.equals(req.user.userId)) throw new Backend.Refusal("403", "无权审核该订单");
            if (o.status != 2) throw new Backend.Refusal("201", "该订单未提交，不能审核");
            String status = req.need("status");
            if ("4".equals(status)) {
                b.mine.addWalletRecord(b.accounts.get(o.workerId), "12", "任务佣金", workerPrice(t).doubleValue());
                t.held = t.held.subtract(t.employerPrice);
                o.status = 4;
                finishIfDone(t);
            } else if ("3".equals(status)) {
                o.rejectReason = req.need("rejectReason");
                o.status = 3;
            } else throw new Backend.Refusal("400", "参数status格式错误");
            return null;
        });
        b.route("/api/taskOrder/complaint", req -> {
            Order o = myOrder(req);
            if (o.status != 3) throw new Backend.Refusal("201", "只有未通过的订单可以申诉");
            o.complaintDetail = req.need("complaintDetail");
            o.status = 6;
            return null;
        });
        b.route("/api/taskOrder/getOrderList", req -> page(req, orders.values().stream()
                .filter(o -> o.workerId.equals(req.user.userId))
                .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed()).collect(Collectors.toList()), this::orderRow));
        b.route("/api/taskOrder/getTaskOrderList", req -> {
            Task t = mine(req);
            return page(req, orders.values().stream().filter(o -> o.taskId.equals(t.taskId))
                    .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed()).collect(Collectors.toList()), this::orderRow);
        });
        b.route("/api/task/getBlockList", req -> page(req, orders.values().stream()
                .sorted(Comparator.comparingLong((Order o) -> o.blockHeight).reversed()).collect(Collectors.toList()), o -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", o.status);
            m.put("blockAddress", o.blockAddress);
            m.put("blockHeight", String.valueOf(o.blockHeight));
            m.put("employerMobile", mask(b.accounts.get(tasks.get(o.taskId).publisherId).account));
            m.put("workerMonbile", mask(b.accounts.get(o.workerId).account));
            return m;
        }));
        b.route("/api/account/couponList", req -> {
            List<Object> out = new ArrayList<>();
            for (int type = 1; type < couponPrice.length; type++) {
                Map<String, Object> m = map("type", type);
                m.put("couponName", COUPON_NAMES[type]);
                m.put("price", couponPrice[type]);
                out.add(m);
            }
            return out;
        });
        b.route("/api/account/exchangeCoupon", req -> {
            int type = req.getInt("type", 0);
            if (type < 1 || type >= couponPrice.length) throw new Backend.Refusal("400", "参数type格式错误");
            if (req.user.sweet < couponPrice[type]) throw new Backend.Refusal("201", "糖果不足");
            b.mine.addSweets(req.user, "兑换" + COUPON_NAMES[type], -couponPrice[type]);
            b.mine.addCoupons(req.user.userId, type, 1);
            return null;
        });
    }

    private Object homeList(Backend.Req req) {
        String type = req.get("type"), query = req.get("query"), orderBy = req.get("orderBy");
        boolean desc = "2".equals(req.get("sort"));
        Comparator<Task> by = "1".equals(orderBy) ? Comparator.comparing((Task t) -> t.employerPrice)
                : "2".equals(orderBy) ? Comparator.comparingLong((Task t) -> t.publishTime) : null;
        if (by != null && desc) by = by.reversed();
        if (by == null) by = Comparator.comparingInt((Task t) -> -t.topStatus).thenComparing(Comparator.comparingLong((Task t) -> t.refreshTime).reversed());
        List<Task> open = tasks.values().stream().filter(t -> "1".equals(t.status) && t.surplusNum > 0).collect(Collectors.toList());
        List<Task> hits = open.stream()
                .filter(t -> type == null || type.isEmpty() || type.equals(t.type))
                .filter(t -> query == null || query.isEmpty() || t.taskName.contains(query) || t.label.contains(query))
                .sorted(by).collect(Collectors.toList());
        @SuppressWarnings("unchecked")
        Map<String, Object> d = (Map<String, Object>) page(req, hits, t -> {
            Map<String, Object> m = map("taskId", t.taskId);
            m.put("type", Integer.parseInt(t.type));
            m.put("taskName", t.taskName);
            m.put("label", t.label);
            m.put("workerPrice", money(workerPrice(t)));
            m.put("totalNum", t.totalNum);
            m.put("surplusNum", t.surplusNum);
            m.put("topStatus", t.topStatus);
            return m;
        });
        BigDecimal much = BigDecimal.ZERO;
        for (Task t : open) much = much.add(workerPrice(t).multiply(BigDecimal.valueOf(t.surplusNum)));
        d.put("muchMoney", money(much));
        return d;
    }

    private Object publish(Backend.Req req) {
        if (b.mine.state(req.user.userId).bossExpire < System.currentTimeMillis()) throw new Backend.Refusal("201", "请先开通boss");
        Task t = new Task();
        t.type = req.need("type");
        if (!TYPES.contains(t.type)) throw new Backend.Refusal("400", "参数type格式错误");
        t.label = req.need("label");
        t.taskName = req.need("taskName");
        t.totalNum = req.getInt("totalNum", 0);
        if (t.totalNum < 1) throw new Backend.Refusal("201", "任务单数至少为1");
        t.employerPrice = BigDecimal.valueOf(req.needDouble("employerPrice"));
        if (t.employerPrice.compareTo(BigDecimal.valueOf(minPrice)) < 0) throw new Backend.Refusal("201", "任务价格不能低于" + minPrice);
        t.effectiveTime = req.need("effectiveTime");
        if (!HOURS.contains(t.effectiveTime)) throw new Backend.Refusal("400", "参数effectiveTime格式错误");
        if (!LIMITS.contains(req.need("upperLimit"))) throw new Backend.Refusal("201", "请选择接单限制");
        t.upperLimit = Integer.parseInt(req.get("upperLimit"));
        t.description = req.need("description");
        t.step3 = req.need("step3");
        JsonArray steps;
        try {
            steps = JsonParser.parseString(req.need("anonStepJsonStr")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Backend.Refusal("400", "参数anonStepJsonStr格式错误");
        }
        for (JsonElement e : steps) {
            JsonObject o = e.getAsJsonObject();
            Step s = new Step();
            s.desc = o.has("desc") && !o.get("desc").isJsonNull() ? o.get("desc").getAsString() : "";
            s.pics = o.has("pics") && !o.get("pics").isJsonNull() ? o.get("pics").getAsString() : "";
            if (s.desc.trim().isEmpty()) throw new Backend.Refusal("201", "请添加任务步骤" + (t.steps.size() + 1) + "内容");
            t.steps.add(s);
        }
        if (t.steps.isEmpty()) throw new Backend.Refusal("201", "请添加任务步骤1内容");
        t.taskId = b.nextId();
        t.publisherId = req.user.userId;
        t.surplusNum = t.totalNum;
        t.publishTime = t.refreshTime = System.currentTimeMillis();
        tasks.put(t.taskId, t);
        return map("taskId", t.taskId);
    }

    private Object myTasks(Backend.Req req) {
        List<Task> mine = tasks.values().stream().filter(t -> t.publisherId.equals(req.user.userId))
                .sorted(Comparator.comparingLong((Task t) -> t.publishTime).reversed()).collect(Collectors.toList());
        @SuppressWarnings("unchecked")
        Map<String, Object> d = (Map<String, Object>) page(req, mine, t -> {
            Map<String, Object> m = map("taskId", t.taskId);
            m.put("type", t.type);
            m.put("taskName", t.taskName);
            m.put("publishTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(t.publishTime)));
            m.put("surplusNum", String.valueOf(t.surplusNum));
            m.put("totalNum", String.valueOf(t.totalNum));
            int[] n = new int[7];
            for (Order o : orders.values()) if (o.taskId.equals(t.taskId)) n[o.status]++;
            m.put("waitSubmitCount", String.valueOf(n[1] + n[3]));
            m.put("waitCheckCount", String.valueOf(n[2]));
            m.put("successCount", String.valueOf(n[4]));
            m.put("appealCount", String.valueOf(n[6]));
            m.put("status", t.status);
            m.put("topStatus", String.valueOf(t.topStatus));
            return m;
        });
        d.put("bossStatus", b.mine.state(req.user.userId).bossExpire < System.currentTimeMillis() ? "1" : "2");
        return d;
    }

    private Object detail(Backend.Req req) {
        Task t;
        Order o = null;
        String uid = req.user.userId;
        if (req.get("orderId") != null && !req.get("orderId").isEmpty()) {
            o = order(req);
            t = tasks.get(o.taskId);
            if (!o.workerId.equals(uid) && !t.publisherId.equals(uid)) throw new Backend.Refusal("403", "无权查看该订单");
        } else if ("1".equals(req.get("next"))) {
            List<Task> open = tasks.values().stream()
                    .filter(x -> "1".equals(x.status) && x.surplusNum > 0 && !x.publisherId.equals(uid)).collect(Collectors.toList());
            if (open.isEmpty()) throw new Backend.Refusal("201", "暂无其他任务");
            int at = open.indexOf(tasks.get(lastShown.get(uid)));
            t = open.get((at + 1) % open.size());
        } else {
            t = tasks.get(req.need("taskId"));
            if (t == null) throw new Backend.Refusal("201", "任务不存在");
        }
        lastShown.put(uid, t.taskId);
        boolean publisher = t.publisherId.equals(uid);
        if (o == null && !publisher) o = activeOrder(t, uid);
        Map<String, Object> d = map("taskId", t.taskId);
        d.put("taskName", t.taskName);
        d.put("workerPrice", money(workerPrice(t)));
        d.put("totalNum", t.totalNum);
        d.put("surplusNum", t.surplusNum);
        d.put("type", Integer.parseInt(t.type));
        d.put("step1", t.description);
        d.put("step3", t.step3);
        List<Object> steps = new ArrayList<>();
        for (Step s : t.steps) {
            Map<String, Object> m = map("processName", s.desc);
            String[] pics = s.pics.isEmpty() ? new String[0] : s.pics.split(",");
            String prefix = pics.length == 0 ? "" : pics[0].substring(0, pics[0].lastIndexOf('/') + 1);
            for (String p : pics) if (!p.startsWith(prefix)) prefix = "";
            StringBuilder names = new StringBuilder();
            for (String p : pics) names.append(names.length() == 0 ? "" : ",").append(p.substring(prefix.length()));
            m.put("imgUrlPrefix", prefix);
            m.put("processImg", names.toString());
            steps.add(m);
        }
        d.put("step2List", steps);
        d.put("publisher", String.valueOf(publisher));
        d.put("status", o == null ? 0 : o.status);
        d.put("orderId", o == null ? "" : o.orderId);
        d.put("taskVoucher", o == null ? "" : o.voucherUrl);
        d.put("remark", o == null ? "" : o.remark);
        d.put("rejectReason", o == null ? "" : o.rejectReason);
        d.put("orderTime", o == null ? "0" : String.valueOf(o.orderTime));
        d.put("blockAddress", o == null ? "" : o.blockAddress);
        d.put("blockHeight", o == null ? "" : String.valueOf(o.blockHeight));
        return d;
    }

    private Object apply(Backend.Req req) {
        Task t = tasks.get(req.need("taskId"));
        String uid = req.user.userId;
        if (t == null || !"1".equals(t.status)) throw new Backend.Refusal("201", "任务不存在或已下架");
        if (t.publisherId.equals(uid)) throw new Backend.Refusal("201", "不能领取自己发布的任务");
        if (activeOrder(t, uid) != null) throw new Backend.Refusal("201", "您已报名该任务");
        long taken = orders.values().stream().filter(o -> o.taskId.equals(t.taskId) && o.workerId.equals(uid) && o.status != 5).count();
        if (t.upperLimit > 0 && taken >= t.upperLimit) throw new Backend.Refusal("201", "已达到该任务的接单上限");
        if (t.surplusNum < 1) throw new Backend.Refusal("201", "任务已被领完");
        Order o = new Order();
        o.orderId = b.nextId();
        o.taskId = t.taskId;
        o.workerId = uid;
        o.createTime = System.currentTimeMillis();
        o.orderTime = o.createTime + (long) (Double.parseDouble(t.effectiveTime) * 3600000);
        o.blockHeight = ++height;
        o.blockAddress = "0x" + sha(o.orderId + ":" + t.taskId + ":" + uid + ":" + o.createTime).substring(0, 40);
        orders.put(o.orderId, o);
        t.surplusNum--;
        return map("orderId", o.orderId);
    }

    private Map<String, Object> orderRow(Order o) {
        Task t = tasks.get(o.taskId);
        Map<String, Object> m = map("orderId", o.orderId);
        m.put("taskId", t.taskId);
        m.put("type", Integer.parseInt(t.type));
        m.put("taskName", t.taskName);
        m.put("label", t.label);
        m.put("createTime", String.valueOf(o.createTime));
        m.put("payAmt", money(workerPrice(t)));
        m.put("status", o.status);
        return m;
    }

    private Order activeOrder(Task t, String uid) {
        for (Order o : orders.values())
            if (o.taskId.equals(t.taskId) && o.workerId.equals(uid) && o.status != 4 && o.status != 5) return o;
        return null;
    }

    /** A paid task goes into the hall. */
    private void open(Task t, BigDecimal paid) {
        t.held = paid;
        t.status = "1";
        t.publishTime = t.refreshTime = System.currentTimeMillis();
    }

    private void finishIfDone(Task t) {
        if (t.surplusNum > 0) return;
        for (Order o : orders.values()) if (o.taskId.equals(t.taskId) && o.status != 4 && o.status != 5) return;
        t.status = "2";
    }

    private void refund(Task t, int slots) {
        BigDecimal back = t.employerPrice.multiply(BigDecimal.valueOf(slots));
        b.mine.addWalletRecord(b.accounts.get(t.publisherId), "11", "任务退款", back.doubleValue());
        t.held = t.held.subtract(back);
    }

    private void use(Backend.Req req, int type) {
        if (!b.mine.useCoupon(req.user.userId, type)) throw new Backend.Refusal("201", COUPON_NAMES[type] + "不足，请先购买");
    }

    private Task mine(Backend.Req req) {
        Task t = tasks.get(req.need("taskId"));
        if (t == null || !t.publisherId.equals(req.user.userId)) throw new Backend.Refusal("201", "任务不存在");
        return t;
    }

    private Task unpaid(Backend.Req req) {
        Task t = mine(req);
        if (!"0".equals(t.status)) throw new Backend.Refusal("201", "该任务已支付");
        return t;
    }

    private Order order(Backend.Req req) {
        Order o = orders.get(req.need("orderId"));
        if (o == null) throw new Backend.Refusal("201", "订单不存在");
        return o;
    }

    private Order myOrder(Backend.Req req) {
        Order o = order(req);
        if (!o.workerId.equals(req.user.userId)) throw new Backend.Refusal("403", "无权操作该订单");
        return o;
    }

    public BigDecimal workerPrice(Task t) {
        return t.employerPrice.multiply(BigDecimal.ONE.subtract(BigDecimal.valueOf(serviceFee))).setScale(3, RoundingMode.DOWN);
    }

    static String money(BigDecimal v) {
        return v.setScale(Math.max(2, v.stripTrailingZeros().scale()), RoundingMode.DOWN).toPlainString();
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static String sha(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", x));
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    static <T> Object page(Backend.Req req, List<T> all, java.util.function.Function<T, Map<String, Object>> row) {
        int no = Math.max(1, req.getInt("pageNo", 1)), size = Math.max(1, req.getInt("pageSize", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) list.add(row.apply(all.get(i)));
        return map("list", list);
    }
}
