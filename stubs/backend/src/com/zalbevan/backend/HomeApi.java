/* Backend stand-in: the home tab — home page, today's task, sign-in, the lottery, the sweet shop,
 * task scrolls (equipment), notices and phone recharge (see Backend). */
package com.zalbevan.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class HomeApi {
    /** Points a sign-in or a watched video earns; points one draw costs when no bought chance is left. */
    public static final int SIGN_POINTS = 10, VIDEO_POINTS = 10, DRAW_POINTS = 10;
    /** Sweets today's task earns; the shop's service fee rate. */
    public static final double TASK_SWEETS = 1, SERVICE_FEE = 0.05;

    public static class State {
        public String signDay = "", videoDay = "", taskDay = "";
        /** Lottery chances bought with sweets. */
        public int chances;
        public final List<Map<String, Object>> prizes = new ArrayList<>();
        /** Scrolls held: equipId, endTime (ms). */
        public final List<Map<String, Object>> equips = new ArrayList<>();
    }

    /** A lottery prize: type 1 sweets, 2 points, 3 goods; slot 1..7 on the wheel (8 = no prize). */
    public static class Prize {
        public final String id, name;
        public final int type, index, weight, value, exchangePoints;

        Prize(String id, String name, int type, int index, int weight, int value, int exchangePoints) {
            this.id = id; this.name = name; this.type = type; this.index = index;
            this.weight = weight; this.value = value; this.exchangePoints = exchangePoints;
        }
    }

    public final Map<String, State> states = new ConcurrentHashMap<>();
    public final List<Prize> prizes = new ArrayList<>();
    public static final int THANKS_WEIGHT = 40;
    public final List<Map<String, Object>> products = new ArrayList<>(), types = new ArrayList<>(),
            equips = new ArrayList<>(), recharges = new ArrayList<>(), notices = new ArrayList<>();
    /** Recent wins of everyone, newest first. */
    public final List<Map<String, Object>> wins = new ArrayList<>();
    public double jackpotSweets;
    public Random random = new Random();
    private final Backend b;

    HomeApi(Backend b) {
        this.b = b;
        prizes.add(new Prize("1", "1糖果", 1, 1, 25, 1, 0));
        prizes.add(new Prize("2", "20积分", 2, 2, 15, 20, 0));
        prizes.add(new Prize("3", "5糖果", 3, 3, 10, 5, 0));
        prizes.add(new Prize("4", "50积分", 4, 4, 6, 50, 0));
        prizes.add(new Prize("5", "充电宝", 5, 5, 2, 1, 300));
        prizes.add(new Prize("6", "蓝牙耳机", 6, 6, 1, 1, 500));
        prizes.add(new Prize("7", "100糖果", 7, 7, 1, 100, 0));
        type("1", "数码");
        type("2", "日用");
        product("1", "2", "纸巾一提", "30");
        product("2", "2", "保温杯", "120");
        product("3", "1", "充电宝", "300");
        product("4", "1", "蓝牙耳机", "500");
        String[] names = {"试炼卷轴", "锤击卷轴", "中击卷轴", "高击卷轴", "超击卷轴", "王者卷轴", "至尊卷轴"};
        int[] cost = {0, 10, 100, 500, 1000, 5000, 10000};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("equipId", String.valueOf(i + 1));
            e.put("equipName", names[i]);
            e.put("period", "30");
            e.put("profit", num(cost[i] * 0.04 + (i == 0 ? 0.1 : 0)));
            e.put("equipActive", String.valueOf(i == 0 ? 1 : cost[i] / 10));
            e.put("totalProfit", num((cost[i] * 0.04 + (i == 0 ? 0.1 : 0)) * 30));
            e.put("needSweets", String.valueOf(cost[i]));
            e.put("needPoints", String.valueOf(cost[i] * 10));
            e.put("endTime", "");
            equips.add(e);
        }
        for (String[] r : new String[][]{{"30", "31.5"}, {"50", "52.5"}, {"100", "105"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.nextId());
            m.put("price", r[0]);
            m.put("productId", "R" + r[0]);
            m.put("needSweets", r[1]);
            recharges.add(m);
        }
        notice("1", "平台上线公告", "欢迎来到平台\\n每日签到、完成任务即可获得糖果");
        notice("1", "糖果商城开放", "糖果可在商城兑换商品");
        notice("2", "糖果有什么用？", "糖果可兑换抽奖次数、商城商品和任务卷轴");
        notice("2", "如何获得积分？", "每日签到和观看视频各得" + SIGN_POINTS + "积分");

        b.route("/api/anon/basic/getHomePage", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (int t = 11; t <= 13; t++) tasks.add(map("type", t, "picture", "/img/task_" + t + ".png"));
            d.put("todayTaskList", tasks);
            List<Map<String, Object>> n = new ArrayList<>();
            for (Map<String, Object> x : notices) if ("1".equals(x.get("type"))) n.add(map("title", x.get("title")));
            d.put("noticeList", n);
            List<Map<String, Object>> adverts = new ArrayList<>();
            for (String s : new String[]{"lottery", "taobao", "browser"}) adverts.add(map("imageUrl", "/img/advert_" + s + ".png"));
            d.put("advertList", adverts);
            return d;
        });
        // the profile is the mine area's (registered before this); today's task status and sign day are added here
        Backend.Route info = b.routes.get("/api/cust/getCustInfo");
        b.route("/api/cust/getCustInfo", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> d = (Map<String, Object>) info.handle(req);
            d.put("todayTaskStatus", today().equals(state(req).taskDay) ? "1" : "0");
            d.put("lastSignTime", state(req).signDay);
            return d;
        });
        b.route("/api/cust/finishTodayTask", req -> {
            int type = req.getInt("type", 0);
            if (type < 11 || type > 13) throw new Backend.Refusal("400", "任务类型错误");
            if (!"1".equals(req.need("status"))) throw new Backend.Refusal("400", "任务未完成");
            State s = state(req);
            if (today().equals(s.taskDay)) throw new Backend.Refusal("400", "今日任务已完成，明天再来吧");
            s.taskDay = today();
            sweets(req.user, "今日任务", TASK_SWEETS);
            return map("status", "1");
        });
        b.route("/api/cust/toSign", req -> map("signStatus", today().equals(state(req).signDay) ? "1" : "0",
                "videoStatus", today().equals(state(req).videoDay) ? "1" : "0"));
        b.route("/api/cust/sign", req -> {
            State s = state(req);
            String type = req.need("type");
            if ("1".equals(type)) {
                if (today().equals(s.signDay)) throw new Backend.Refusal("400", "今日已签到");
                s.signDay = today();
                req.user.points += SIGN_POINTS;
            } else if ("2".equals(type)) {
                if (today().equals(s.videoDay)) throw new Backend.Refusal("400", "今日已观看");
                s.videoDay = today();
                req.user.points += VIDEO_POINTS;
            } else {
                throw new Backend.Refusal("400", "签到类型错误");
            }
            return null;
        });

        b.route("/api/drawLottery/getPrizesItem", req -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Prize p : prizes) l.add(map("prizesId", p.id, "prizesName", p.name, "iconUrl", "/img/prize_" + p.id + ".png",
                    "exchange", p.exchangePoints > 0 ? 1 : 0, "exchangePoints", String.valueOf(p.exchangePoints),
                    "prizesType", p.type, "index", p.index));
            return l;
        });
        b.route("/api/drawLottery/getUserPointsInfo", req -> map("sweets", num(req.user.sweet),
                "availableNum", String.valueOf(available(req)), "jackpotSweets", num(jackpotSweets), "points", String.valueOf(req.user.points)));
        b.route("/api/drawLottery/startLuckDraw", req -> {
            int n = req.getInt("num", 1);
            if (n != 1 && n != 100) throw new Backend.Refusal("400", "抽奖次数错误");
            if (available(req) < n) throw new Backend.Refusal("400", "积分不足，无法抽奖");
            State s = state(req);
            Map<String, Map<String, Object>> won = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                if (s.chances > 0) s.chances--;
                else req.user.points -= DRAW_POINTS;
                Prize p = draw();
                String key = p == null ? "-1" : p.id;
                Map<String, Object> w = won.computeIfAbsent(key, k -> map("type", p == null ? -1 : p.type,
                        "name", p == null ? "谢谢参与" : p.name, "count", 0));
                w.put("count", (Integer) w.get("count") + 1);
                if (p != null) award(req.user, p);
            }
            return map("availableNum", String.valueOf(available(req)), "points", String.valueOf(req.user.points),
                    "list", new ArrayList<>(won.values()));
        });
        b.route("/api/drawLottery/exchangeLuckDraw", req -> {
            int n = req.getInt("num", 0);
            if (n != 1 && n != 100) throw new Backend.Refusal("400", "兑换数量错误");
            if (req.user.sweet < n) throw new Backend.Refusal("400", "糖果不足");
            sweets(req.user, "兑换抽奖次数", -n);
            jackpotSweets += n;
            state(req).chances += n == 100 ? 110 : 1;
            return map("jackpotSweets", num(jackpotSweets), "sweets", num(req.user.sweet), "availableNum", String.valueOf(available(req)));
        });
        b.route("/api/drawLottery/pointsExchange", req -> {
            Prize p = null;
            for (Prize x : prizes) if (x.id.equals(req.need("prizesId"))) p = x;
            if (p == null || p.exchangePoints == 0) throw new Backend.Refusal("400", "该奖品不能用积分兑换");
            if (req.user.points < p.exchangePoints) throw new Backend.Refusal("400", "积分不足");
            req.user.points -= p.exchangePoints;
            record(req.user, p, 0);
            return map("points", String.valueOf(req.user.points));
        });
        b.route("/api/drawLottery/getRecordInfoList", req -> {
            int size = req.getInt("pageSize", 100);
            return map("advProfit", "0.00", "bonusList", new ArrayList<>(), "prizeList", new ArrayList<>(wins.subList(0, Math.min(size, wins.size()))));
        });
        b.route("/api/drawLottery/getMyPrizesList", req -> map("list", state(req).prizes));
        b.route("/api/drawLottery/receivePrize", req -> {
            for (Map<String, Object> r : state(req).prizes) {
                if (!r.get("recordId").equals(req.need("recordId"))) continue;
                if ((Integer) r.get("status") == 1) throw new Backend.Refusal("400", "奖品已领取");
                r.put("status", 1);
                return null;
            }
            throw new Backend.Refusal("400", "奖品不存在");
        });

        b.route("/api/anon/basic/getProductType", req -> map("list", types));
        b.route("/api/anon/basic/getShopProductList", req -> {
            String type = req.get("productType");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : products) if (type == null || type.equals(p.get("type"))) l.add(p);
            return map("list", page(l, req));
        });
        b.route("/api/shop/getGoodsCalc", req -> {
            product(req.need("productId"));
            return map("serviceFee", String.valueOf(SERVICE_FEE));
        });
        b.route("/api/shop/purchaseGoods", req -> {
            Map<String, Object> p = product(req.need("productId"));
            int n = req.getInt("num", 0);
            if (n < 1 || n > 999) throw new Backend.Refusal("400", "购买数量错误");
            if (!hasAddress(req)) throw new Backend.Refusal("400", "请先选择收货地址");
            payPwd(req);
            double total = Double.parseDouble((String) p.get("needSweets")) * n * (1 + SERVICE_FEE);
            if (req.user.sweet < total) throw new Backend.Refusal("400", "糖果不足");
            sweets(req.user, "兑换" + p.get("productName"), -total);
            order(req.user.userId, "1", (String) p.get("productName"), (String) p.get("productPicture"),
                    String.valueOf(n), num(total), (String) p.get("needSweets"), "");
            return null;
        });
        b.route("/api/shop/telephoneRechargeList", req -> recharges);
        b.route("/api/shop/productConsume", req -> {
            String mobile = req.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Backend.Refusal("400", "请输入正确的手机号");
            Map<String, Object> r = null;
            for (Map<String, Object> x : recharges) if (x.get("productId").equals(req.need("productId"))) r = x;
            if (r == null) throw new Backend.Refusal("400", "充值面额不存在");
            double need = Double.parseDouble((String) r.get("needSweets"));
            if (req.user.sweet < need) throw new Backend.Refusal("400", "糖果不足");
            sweets(req.user, "话费充值", -need);
            order(req.user.userId, "10", "话费充值" + r.get("price") + "元", "", "1", num(need), (String) r.get("price"), mobile);
            return null;
        });

        b.route("/api/equipment/getEquipList", req -> {
            String status = req.need("status");
            if ("0".equals(status)) return equips;
            long now = System.currentTimeMillis();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> h : state(req).equips) {
                boolean running = Long.parseLong((String) h.get("endTime")) > now;
                if (running == "1".equals(status)) l.add(h);
            }
            return l;
        });
        b.route("/api/equipment/convertEquip", req -> {
            Map<String, Object> e = null;
            for (Map<String, Object> x : equips) if (x.get("equipId").equals(req.need("equipId"))) e = x;
            if (e == null) throw new Backend.Refusal("400", "卷轴不存在");
            if ("1".equals(e.get("equipId"))) throw new Backend.Refusal("400", "试炼卷轴不可兑换");
            if ("1".equals(req.need("convertType"))) {
                double need = Double.parseDouble((String) e.get("needSweets"));
                if (req.user.sweet < need) throw new Backend.Refusal("400", "糖果不足");
                sweets(req.user, "兑换" + e.get("equipName"), -need);
            } else if ("2".equals(req.need("convertType"))) {
                int need = Integer.parseInt((String) e.get("needPoints"));
                if (req.user.points < need) throw new Backend.Refusal("400", "悦点值不足");
                req.user.points -= need;
            } else {
                throw new Backend.Refusal("400", "支付方式错误");
            }
            Map<String, Object> h = new LinkedHashMap<>(e);
            h.put("endTime", String.valueOf(System.currentTimeMillis() + Long.parseLong((String) e.get("period")) * 86400000L));
            state(req).equips.add(0, h);
            active(req.user, Integer.parseInt((String) e.get("equipActive")));
            return null;
        });

        b.route("/api/anon/basic/getNoticeList", req -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> n : notices) if (n.get("type").equals(req.need("type"))) l.add(n);
            return l;
        });
        b.home = this;
    }

    // ---- the sweets ledger, shop orders, activity and addresses belong to other areas' state

    private void sweets(Backend.Account a, String detail, double value) { b.mine.addSweets(a, detail, value); }

    private void order(String userId, String type, String name, String picture, String num, String sweets, String price, String phone) {
        b.mine.addOrder(userId, type, name, picture, num, sweets, price, phone);
    }

    private void active(Backend.Account a, int add) { b.mine.state(a.userId).active += add; }

    /** Whether addressId names one of the user's addresses. */
    private boolean hasAddress(Backend.Req req) {
        for (Map<String, String> m : b.account.addresses.getOrDefault(req.user.userId, new ArrayList<>()))
            if (m.get("addressId").equals(req.get("addressId"))) return true;
        return false;
    }

    public State state(String userId) { return states.computeIfAbsent(userId, k -> new State()); }

    private State state(Backend.Req req) { return state(req.user.userId); }

    /** Draws left: chances bought plus what the points pay for. */
    private int available(Backend.Req req) { return state(req).chances + Math.max(0, req.user.points) / DRAW_POINTS; }

    /** One draw by weight; null = no prize. */
    private Prize draw() {
        int total = THANKS_WEIGHT;
        for (Prize p : prizes) total += p.weight;
        int r = random.nextInt(total);
        for (Prize p : prizes) if ((r -= p.weight) < 0) return p;
        return null;
    }

    /** Pays a won prize: sweets and points at once, goods wait to be claimed. */
    private void award(Backend.Account a, Prize p) {
        if (p.name.endsWith("糖果")) sweets(a, "抽奖" + p.name, p.value);
        else if (p.name.endsWith("积分")) a.points += p.value;
        record(a, p, p.exchangePoints > 0 ? 0 : 1);
        String m = a.account;
        wins.add(0, map("mobile", m.length() >= 7 ? m.substring(0, 3) + "****" + m.substring(7) : m, "prizesName", p.name));
    }

    private void record(Backend.Account a, Prize p, int status) {
        state(a.userId).prizes.add(0, map("recordId", b.nextId(), "iconUrl", "/img/prize_" + p.id + ".png",
                "prizesName", p.name, "status", status));
    }

    private void payPwd(Backend.Req req) {
        if (req.user.payPwd == null) throw new Backend.Refusal("400", "请先设置交易密码");
        if (!req.user.payPwd.equals(req.need("paypwd"))) throw new Backend.Refusal("400", "交易密码错误");
    }

    private Map<String, Object> product(String id) {
        for (Map<String, Object> p : products) if (p.get("productId").equals(id)) return p;
        throw new Backend.Refusal("400", "商品不存在");
    }

    private void type(String code, String name) { types.add(map("code", code, "name", name, "icon", "/img/type_" + code + ".png")); }

    private void product(String id, String type, String name, String sweets) {
        products.add(map("productId", id, "type", type, "productName", name, "productPicture", "/img/product_" + id + ".png",
                "needSweets", sweets, "detailUrl", ""));
    }

    private void notice(String type, String title, String content) {
        notices.add(map("type", type, "title", title, "content", content,
                "notifyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> l, Backend.Req req) {
        int no = Math.max(1, req.getInt("pageNo", 1)), size = Math.max(1, req.getInt("pageSize", 10));
        int from = Math.min(l.size(), (no - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    public static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
