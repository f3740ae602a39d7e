// Part of the backend stand-in (see BackendServer): reports (Report.*), valuations (Valuation.*), wallet
// and pay orders (Users.*), reference data (CarType.*, Address.*), activities, OCR, and the HTML pages
// that report, valuation, car and document URLs point to. Pay orders stay unpaid (no payment channel).
package standin;

import standin.BackendServer.Fail;
import standin.BackendServer.M;
import standin.BackendServer.Q;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.BackendServer.*;

/**
 * Sets up every endpoint in the constructor, which registers each handler with BackendServer
 * through on or pub; the handlers read and change the server's shared reports, valuations, orders
 * and company records. A paid query first goes through priceFor, which chooses a free query, then
 * a matching ticket, then coins. charge then deducts that and adds a log entry at the front.
 * queryReport, goPrecise and calcHistory charge this way, but a VIN found in b.failing is removed
 * from that set, and that single query is stored with state -1 and not charged. render builds
 * report and valuation pages from the stored records and sets their islook to 1.
 */
final class Services {
    final BackendServer b;

    // ---- wallet ---------------------------------------------------------------------------------------

    static List<M> balances(M c) {
        return Arrays.asList(m("_type", 1, "count", f2(c.d("coins"))), m("_type", 2, "count", "0"),
                m("_type", 3, "count", "" + c.i("t3")), m("_type", 4, "count", "" + c.i("t4")), m("_type", 999, "count", "" + c.i("free")));
    }

    /** How the next query of this itype is paid: free queries first, then a matching ticket, else coins. */
    static M priceFor(M c, int itype, double factor) {
        M p = Catalog.PRICE.get(itype);
        if (p == null) throw fail("未知的查询类型");
        int t = p.i("ticket");
        if (c.i("free") > 0) return m("_type", 999, "price", "1", "name", "次", "count", "" + c.i("free"));
        if (t > 0 && c.i("t" + t) > 0) return m("_type", t, "price", "1", "name", "券", "count", "" + c.i("t" + t));
        return m("_type", 1, "price", "" + Math.round(p.i("price") * factor), "name", "元", "count", f2(c.d("coins")));
    }

    static void charge(M c, int itype, double factor, String orderid) {
        M pr = priceFor(c, itype, factor);
        int t = pr.i("_type");
        if (t == 1 && c.d("coins") < pr.d("price")) throw new Fail(-1, "余额不足，请先充值");
        if (t == 1) c.p("coins", c.d("coins") - pr.d("price"));
        else c.p(t == 999 ? "free" : "t" + t, c.i(t == 999 ? "free" : "t" + t) - 1);
        addLog(c, 2, t == 1 ? "余额" : t == 999 ? "免费次数" : t == 3 ? "车况券" : "碰撞券", t == 1 ? "-" + pr.s("price") : "-1",
                orderid, Catalog.PRICE.get(itype).s("title"));
    }

    @SuppressWarnings("unchecked")
    static void addLog(M c, int type, String way, String count, String orderid, String msg) {
        ((List<M>) c.get("log")).add(0, m("change_type", type, "change_way", way, "count", count, "c_time", now(), "orderid", orderid, "msg", msg));
    }

    // ---- reports --------------------------------------------------------------------------------------

    static int h(String s) { return s.hashCode() & 0x7fffffff; }

    /** The sample car whose reports the query screens show as examples. */
    static final String EXAMPLE_VIN = "LSVAB2154K3000456", EXAMPLE_CAR_NO = "粤A12345";

    static int priceItype(int queryType) { return new int[]{0, 1, 2, 3, 4, 7, 8, 9, 10, 11}[Math.max(0, Math.min(9, queryType))]; }

    M prior(M c, String vin, int type, String except) {
        for (M r : b.reports.values())
            if (r.i("companyId") == c.i("id") && r.i("itype") == type && r.s("vin").equals(vin) && !r.s("orderid").equals(except)) return r;
        return null;
    }

    static M modelOf(M r) {
        M md = Catalog.MODEL.get(r.i("modelid"));
        if (md == null) {
            List<M> c = Catalog.candidates(r.s("vin"));
            if (!c.isEmpty()) md = c.get(0);
        }
        return md;
    }

    M reportRow(M r) {
        M md = modelOf(r), br = Catalog.brandByWmi(r.s("vin")), prev = null;
        for (M x : b.reports.values())
            if (x.i("companyId") == r.i("companyId") && x.i("itype") == r.i("itype") && x.s("vin").equals(r.s("vin")) && x.i("id") < r.i("id") && x.i("state") > 0) prev = x;
        String carNo = r.s("carNo"), url = b.page("report/" + r.s("orderid"));
        int state = r.i("state"), ready = state == 1 ? 1 : 0;
        return m("orderid", r.s("orderid"), "brand", md != null ? Catalog.brandOf(md).s("name") : br == null ? "" : br.s("name"),
                "serial", md == null ? "" : Catalog.serialOf(md).s("name"), "model", md == null ? "" : Catalog.fullname(md),
                "name", Catalog.PRICE.get(priceItype(r.i("itype"))).s("title"), "apply_time", r.s("apply_time"), "vin", r.s("vin"),
                "islook", r.i("islook"), "state", state, "bxstate", ready, "bystate", ready, "wxstate", ready, "wbstate", state,
                "carNo", carNo.length() > 1 ? carNo.substring(1) : carNo, "carNoFirst", carNo.isEmpty() ? "" : carNo.substring(0, 1),
                "province", r.s("province"), "carEngine", r.s("carEngine"), "url", url, "wxurl", url, "byurl", url, "wburl", url,
                "wx_bjurl", url, "by_bjurl", url, "pointPenalty", r.i("points"), "fine", r.i("fine"), "wzcount", r.i("wz"),
                "havdata", r.i("wz") > 0 ? 1 : 0, "history", prev == null ? m("ishave", 0, "url", "", "wburl", "", "orderid", "")
                        : m("ishave", 1, "url", b.page("report/" + prev.s("orderid")), "wburl", b.page("report/" + prev.s("orderid")), "orderid", prev.s("orderid")));
    }

    Object queryReport(Q q) {
        M c = b.company(q);
        int type = q.i("type");
        String vin = q.s("vin").toUpperCase(), title = Catalog.PRICE.get(priceItype(type)).s("title");
        if (type < 1 || type > 9) throw fail("未知的查询类型");
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) throw fail("请输入正确的17位VIN码");
        M old = prior(c, vin, type, "");
        if (q.f.containsKey("contain") && !q.s("contain").equals("true") && old != null)
            return m("state", 1, "msg", "该VIN码已有" + title + "记录，是否继续查询？", "orderid", old.s("orderid"));
        String orderid = fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + b.next();
        M r = m("id", b.next(), "orderid", orderid, "companyId", c.i("id"), "itype", type, "vin", vin, "apply_time", now(), "islook", 0, "state", 1);
        for (String k : new String[]{"carNo", "carEngine", "province", "licenseUrl", "vehicleUrl", "carModel", "miles", "firstregtime"})
            r.p(k, q.s(k));
        r.p("modelid", q.i("modelId")).p("areaId", q.i("areaId"));
        if (type == 3) {
            if (r.s("carNo").length() < 7 || r.s("carEngine").isEmpty()) throw fail("请输入完整的车牌号和发动机号");
            int n = h(r.s("carNo") + r.s("carEngine")) % 4;
            r.p("wz", n).p("fine", n * 200).p("points", n * 3);
        }
        if (type == 4) {
            List<M> cand = Catalog.candidates(vin);
            if (cand.isEmpty()) throw fail("未能识别该VIN码对应的车型");
            List<Integer> ids = new ArrayList<>();
            for (M md : cand) ids.add(md.i("id"));
            r.p("candidates", ids).p("state", ids.size() == 1 ? 1 : 4).p("modelid", ids.size() == 1 ? ids.get(0) : 0);
        }
        if (b.failing.remove(vin)) r.p("state", -1);
        else charge(c, priceItype(type), q.i("rank") > 2 ? 1.5 : 1, orderid);
        b.reports.put(orderid, r);
        if (type == 3 && !q.has("ver")) return "查询成功，请在违章记录中查看";
        return m("state", 0, "msg", "查询成功", "orderid", orderid);
    }

    M diffReport(Q q) {
        M r = b.reports.get(q.s("orderid"));
        if (r == null || r.i("companyId") != b.company(q).i("id") || r.i("itype") != 4) throw fail("报告不存在");
        return r;
    }

    /** State of an earlier query of this VIN: -1 none, 0 one today (view it), 1 an older one (query again?). */
    static int recent(List<M> found, String timeKey) {
        if (found.isEmpty()) return -1;
        return now().substring(0, 10).equals(found.get(found.size() - 1).s(timeKey).substring(0, 10)) ? 0 : 1;
    }

    // ---- valuations -----------------------------------------------------------------------------------

    /** Years since a registration given as unix seconds/ms, "yyyy-MM(-dd)" or "yyyy年MM月". */
    static double yearsSince(String t) {
        long ms;
        if (t.matches("\\d{9,}")) ms = t.length() > 11 ? Long.parseLong(t) : Long.parseLong(t) * 1000;
        else {
            Matcher mt = Pattern.compile("(\\d{4})\\D*(\\d{1,2})?").matcher(t);
            if (!mt.find()) throw fail("请选择上牌时间");
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(mt.group(1)), mt.group(2) == null ? 0 : Integer.parseInt(mt.group(2)) - 1, 1);
            ms = c.getTimeInMillis();
        }
        return Math.max(0, (System.currentTimeMillis() - ms) / 3.15576e10);
    }

    M valuate(Q q, int itype, String regKey) {
        M md = Catalog.MODEL.get(q.i("modelid"));
        if (md == null && q.has("vin")) {
            List<M> c = Catalog.candidates(q.s("vin").toUpperCase());
            if (!c.isEmpty()) md = c.get(0);
        }
        if (md == null) throw fail("暂不支持该车型估值");
        double years = yearsSince(q.s(regKey)), miles = q.d("miles"), v = Catalog.value(md.d("price"), years, miles);
        M r = m("id", b.next(), "companyId", b.company(q).i("id"), "itype", itype, "model", q.has("model") ? q.s("model") : Catalog.fullname(md),
                "modelid", md.i("id"), "vin", q.s("vin").toUpperCase(), "miles", miles, "firstregtime", q.s(regKey), "areaid", q.s("areaid"),
                "area", q.has("area") ? q.s("area") : Catalog.regionName(q.i("areaid")), "years", years, "guide", md.d("price"),
                "state", 1, "c_time", now(), "islook", 0);
        if (itype == 2) {
            StringBuilder cond = new StringBuilder();
            for (String k : new String[]{"wg", "ns", "dq", "fdj", "sg", "ys"}) {
                v *= Catalog.conditionFactor(q.s(k));
                for (M it : Catalog.preciseEnum(k)) if (it.s("val").equals(q.s(k))) cond.append(it.s("item")).append("；");
            }
            v *= Math.max(0.85, 1 - 0.01 * q.i("gh"));
            r.p("conditions", cond + "过户" + q.i("gh") + "次");
        }
        return r.p("price", v);
    }

    M valuationRow(M v) {
        String url = b.page("valuation/" + v.i("id"));
        return m("state", v.i("state"), "url", url, "fasturl", url, "model", v.s("model"),
                "name", "估值" + f2(v.d("price")) + "万元", "c_time", v.s("c_time"), "islook", v.i("islook"));
    }

    // ---- OCR ------------------------------------------------------------------------------------------

    static String find(String text, String regex, int group) {
        Matcher mt = Pattern.compile(regex).matcher(text);
        while (mt.find()) if (!regex.startsWith("(?<vin>") || Catalog.vinValid(mt.group(group))) return mt.group(group);
        return "";
    }

    static String vinIn(String text) { return find(text, "(?<vin>[A-HJ-NPR-Z0-9]{17})", 1); }

    Services(BackendServer b) {
        this.b = b;
        b.on("Report.getPriceAndBanlance", q -> priceFor(b.company(q), q.i("itype"), 1));
        b.on("Report.getTips", q -> q.i("itype") > 0 && q.i("itype") < Catalog.TIPS.length ? Catalog.TIPS[q.i("itype")] : "");
        b.pub("Report.checkVin", q -> "" + Catalog.vinValid(q.s("vin").toUpperCase()));
        // -1 nothing bought for this VIN (failed queries don't count), 1 bought recently: the app asks before buying again.
        b.on("Report.EvenBuy", q -> m("state", filter(b.reports.values(), r -> r.i("companyId") == b.company(q).i("id")
                && r.i("itype") == q.i("itype") && r.s("vin").equals(q.s("vin").toUpperCase()) && r.i("state") != -1).isEmpty() ? -1 : 1));
        b.on("Report.EvenM", q -> {
            int s = recent(filter(b.reports.values(), r -> r.i("companyId") == b.company(q).i("id") && r.i("itype") == q.i("itype")
                    && r.s("vin").equals(q.s("vin").toUpperCase())), "apply_time");
            return m("state", s, "msg", s == 0 ? "该VIN码今日已查询，请在历史记录中查看" : s == 1 ? "该VIN码已有查询记录，是否重新查询？" : "");
        });
        b.on("Report.getBrandPrice", q -> {
            M br = Catalog.brandByWmi(q.s("vin").toUpperCase());
            int rank = br == null ? 1 : br.i("rank");
            String maker = "";
            for (M s : Catalog.SERIAL.values()) if (br != null && s.i("brandId") == br.i("id") && maker.isEmpty()) maker = s.s("maker");
            double base = Catalog.PRICE.get(q.s("itype").equals("1") ? 1 : 7).i("price");
            return m("rank", rank, "brandname", br == null ? "" : br.s("name"), "masterbrand", maker, "price", "" + Math.round(base * (rank > 2 ? 1.5 : 1)));
        });
        b.on("Report.getExample", q -> m("vin", EXAMPLE_VIN, "carNo", EXAMPLE_CAR_NO, "wzurl", b.page("example/3"), "bxurl", b.page("example/2")));
        b.on("Report.queryReport", this::queryReport);
        b.on("Report.getReportInfo", q -> {
            List<M> l = new ArrayList<>();
            for (M r : b.reports.values()) if (r.i("companyId") == b.company(q).i("id") && r.i("itype") == q.i("itype")) l.add(0, r);
            List<M> rows = new ArrayList<>();
            for (M r : BackendServer.page(l, q.i("pagesize"), q.i("pagenumber"))) rows.add(reportRow(r));
            return m("count", l.size(), "data", rows);
        });
        b.on("Report.getDiffPZ", q -> {
            M r = diffReport(q);
            String[][] rows = {{"厂商", "maker"}, {"级别", "cls"}, {"车身结构", "struct"}, {"排量", "disp"}, {"变速箱", "gear"},
                    {"燃料类型", "fuel"}, {"最大马力(Ps)", "hp"}, {"厂商指导价(万)", "price"}};
            List<M> pz = new ArrayList<>(), models = new ArrayList<>();
            for (String[] row : rows) {
                List<String> vals = new ArrayList<>();
                for (Object id : (List<?>) r.get("candidates")) {
                    M md = Catalog.MODEL.get(toInt(id)), s = Catalog.serialOf(md);
                    vals.add(row[1].equals("disp") ? Catalog.disp(md) : md.containsKey(row[1]) ? md.s(row[1]) : s.s(row[1]));
                }
                pz.add(m("name", row[0], "value", vals));
            }
            for (Object id : (List<?>) r.get("candidates"))
                models.add(m("modelid", "" + toInt(id), "fullname", Catalog.fullname(Catalog.MODEL.get(toInt(id)))));
            return m("pz", pz, "model", models);
        });
        b.on("Report.ChoseDiffModel", q -> {
            M r = diffReport(q);
            if (!((List<?>) r.get("candidates")).contains(q.i("modelid"))) throw fail("请选择候选车型");
            r.p("modelid", q.i("modelid")).p("state", 1);
            return m("state", 1);
        });
        b.on("Report.getDiffResult", q -> {
            M r = diffReport(q), md = Catalog.MODEL.get(r.i("modelid"));
            if (md == null) throw fail("请先选择车型");
            M s = Catalog.serialOf(md);
            return m("orderid", r.s("orderid"), "canReelect", ((List<?>) r.get("candidates")).size() > 1 ? 1 : 0,
                    "brandname", Catalog.brandOf(md).s("name"), "masterbrand", s.s("maker"), "serialname", s.s("name"),
                    "modelid", md.s("id"), "yyyy", md.s("year"), "fullname", Catalog.fullname(md), "name", md.s("name"),
                    "listedtime", md.s("year") + "-01", "classtype", s.s("cls"), "Engine", Catalog.disp(md) + " " + md.s("hp") + "马力",
                    "Engine_ExhaustForFloat", "" + Catalog.litres(md), "Engine_Exhaust", Catalog.disp(md),
                    "Engine_EnvirStandard", Catalog.litres(md) > 0 ? "国VI" : "", "Engine_Type", Catalog.litres(md) > 0 ? "L4" : "电动机", "Engine_Intake", Catalog.disp(md).endsWith("T") ? "涡轮增压" : "自然吸气",
                    "Engine_Fuel", md.s("fuel"), "referprice_new", md.s("price"), "gearbox_type", md.s("gear"), "_struct", s.s("struct"),
                    "tag", s.s("cls"), "pzurl", b.page("model/" + md.i("id")));
        });

        b.on("Valuation.FastPricing", q -> {
            M v = valuate(q, 1, "firstregtime");
            b.valuations.add(v);
            return m("state", "1", "msg", "估值成功");
        });
        b.on("Valuation.goPrecise", q -> {
            M v = valuate(q, 2, "firstregtime");
            charge(b.company(q), 5, 1, "V" + v.i("id"));
            b.valuations.add(v);
            return m("state", "1", "msg", "精准估价成功");
        });
        b.on("Valuation.calcHistory", q -> {
            if (!q.s("vin").toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}")) throw fail("请输入正确的17位VIN码");
            M v = valuate(q, 3, "firsttime");
            charge(b.company(q), 6, 1, "V" + v.i("id"));
            b.valuations.add(v);
            return m("state", "0", "msg", "历史估价成功");
        });
        b.on("Valuation.DoEvenM", q -> {
            int s = recent(filter(b.valuations, v -> v.i("companyId") == b.company(q).i("id") && v.i("itype") == q.i("type")
                    && v.s("vin").equals(q.s("vin").toUpperCase())), "c_time");
            return m("state", s, "msg", s == 0 ? "该VIN码今日已估价，请在历史估价中查看" : s == 1 ? "该VIN码已有历史估价，是否重新定价？" : "");
        });
        b.on("Valuation.PricingList", q -> {
            List<M> l = new ArrayList<>();
            for (M v : b.valuations) if (v.i("companyId") == b.company(q).i("id") && v.i("itype") == q.i("itype")) l.add(0, valuationRow(v));
            return m("reportList", BackendServer.page(l, q.i("pagesize"), q.i("pagenumber")));
        });

        b.on("Users.getBalance", q -> balances(b.company(q)));
        b.on("Users.getActivity", q -> Catalog.offers(b));
        b.on("Users.getActivity3_0", q -> {
            M c = b.company(q);
            return m("vipUserInfo", m("vipType", c.i("vipType"), "vipTypeDes", c.i("vipType") > 0 ? "会员" : "普通用户",
                    "beginTime", c.s("vipBegin"), "endTime", c.s("vipEnd")),
                    "activity", Catalog.offers(b), "vipPlan", m("hasPlan", 1, "planPic", b.img("vip"), "vipUrl", b.page("doc/vip")));
        });
        b.on("Users.getAccountLog", q -> b.company(q).get("log"));
        b.on("Users.goAppM", q -> {
            double amount = q.d("amount");
            if (amount <= 0) throw fail("请输入充值金额");
            if (q.i("activityid") > 0) {
                M offer = null;
                for (M o : Catalog.offers(b)) if (o.i("activityid") == q.i("activityid")) offer = o;
                if (offer == null || amount < offer.d("min_amount")) throw fail("充值金额未达到活动要求");
            }
            return order(q, "recharge", amount, q.i("m_type"));
        });
        b.on("Users.buyVip", q -> {
            for (int[] v : Catalog.VIP) if (v[0] == q.i("planid")) return order(q, "vip" + v[0], v[1], q.i("pay_type"));
            throw fail("会员方案不存在");
        });
        b.on("Users.CheckMOrder", q -> {
            M o = b.orders.get(q.s("orderid"));
            if (o == null || o.i("companyId") != b.company(q).i("id")) throw fail("订单不存在");
            return o.get("paid") == Boolean.TRUE ? "1" : "0";
        });

        b.on("CarType.getJSON", q -> Catalog.provinceTree());
        b.pub("CarType.getJSONNoToken", q -> Catalog.provinceTree());
        b.on("CarType.getPreciseEnum", q -> {
            M r = m();
            for (String k : new String[]{"wg", "ns", "dq", "fdj", "sg", "ys"}) r.p(k, Catalog.preciseEnum(k));
            return r;
        });
        b.on("CarType.getMasterBrand", q -> {
            List<M> l = new ArrayList<>();
            for (M br : Catalog.BRAND.values()) l.add(m("id", br.s("id"), "name", br.s("name"), "char_new", br.s("char")));
            l.sort(Comparator.comparing(x -> x.s("char_new")));
            return l;
        });
        b.on("CarType.getSerial", q -> {
            List<M> l = new ArrayList<>();
            for (M s : Catalog.SERIAL.values())
                if (s.i("brandId") == q.i("masterid")) l.add(m("id", s.s("id"), "name", s.s("name"), "brand", s.s("maker")));
            l.sort(Comparator.comparing(x -> x.s("brand")));
            return l;
        });
        b.on("CarType.getModel", q -> {
            List<M> l = new ArrayList<>();
            for (M md : Catalog.MODEL.values())
                if (md.i("serialId") == q.i("serialid"))
                    l.add(0, m("id", md.s("id"), "name", md.s("name"), "fullname", Catalog.fullname(md), "y", md.s("year") + "款"));
            return l;
        });
        // Years a car of this model can have been registered in: from the year before its model year up to now.
        b.on("CarType.getModelRegdate", q -> {
            M md = Catalog.MODEL.get(q.i("modelid"));
            if (md == null) throw fail("请先选择车型");
            List<Integer> l = new ArrayList<>();
            for (int y = md.i("year") - 1; y <= Calendar.getInstance().get(Calendar.YEAR); y++) l.add(y);
            return l;
        });
        b.pub("Address.getProvince", q -> {
            List<M> l = new ArrayList<>();
            for (M r : Catalog.children(0)) l.add(Catalog.location(r));
            return l;
        });
        b.pub("Address.getCity", q -> {
            List<M> l = new ArrayList<>();
            for (M r : Catalog.children(q.i("provinceId"))) l.add(Catalog.location(r));
            return l;
        });

        b.pub("ActivityShow.getHomeShow2_5", q -> Catalog.activities(b));
        b.on("ActivityShow.getActivityShowList2_5", q -> m("data", BackendServer.page(Catalog.activities(b), q.i("pagesizeint"), q.i("pagenumber"))));
        b.pub("Task.getH5", q -> {
            String doc = H5.get(q.i("type"));
            return doc == null ? "" : b.page("doc/" + doc);
        });
        b.on("ActivityShow.writeCallLog", q -> { b.count("activity:" + q.s("atvtid")); return "ok"; });
        b.on("ActivityApi.getShareUrl", q -> m("url", b.shareOn ? b.page("doc/share") : "", "isapply", b.company(q).i("shareApplied")));
        b.on("ActivityApi.applyShare", q -> { b.company(q).p("shareApplied", 1); return "ok"; });

        b.on("OCR.getVinData", q -> {
            // Unlike a real OCR service, this recognizes no image. It reads the uploaded bytes as
            // Latin-1 text and returns the first 17-character run whose check digit passes, so a
            // photo gives a VIN only if those characters appear literally in its bytes.
            String vin = vinIn(new String(q.body, StandardCharsets.ISO_8859_1));
            if (vin.isEmpty()) throw fail("未识别到VIN码，请重新拍摄");
            return vin;
        });
        b.on("OCR.getLicenseData", q -> {
            // The driving-licence text is read the same way, taken from the body as UTF-8 and
            // matched with regexes; no recognition is done.
            String text = new String(q.body, StandardCharsets.UTF_8);
            M r = m("vin", vinIn(text), "register_date", find(text, "(\\d{4}-\\d{2}-\\d{2})", 1),
                    "number", find(text, "([\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6})", 1),
                    "engine_no", find(text, "发动机号码?[:：]?\\s*([A-Z0-9]{6,})", 1));
            if (r.s("vin").isEmpty() && r.s("number").isEmpty()) throw fail("未识别到行驶证信息，请重新拍摄");
            return m("result", r);
        });
    }

    M order(Q q, String kind, double amount, int payType) {
        if (payType != 1 && payType != 2) throw fail("不支持的支付方式");
        String id = "M" + fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + b.next();
        b.orders.put(id, m("orderid", id, "companyId", b.company(q).i("id"), "kind", kind, "amount", amount,
                "activityid", q.i("activityid"), "payType", payType, "paid", false, "c_time", now()));
        // The Alipay order string has only biz_content and method. It lacks the app_id, sign and
        // other signed fields that the Alipay app-pay API requires, so the Alipay SDK cannot
        // complete this order.
        if (payType == 2)
            return m("orderid", id, "orderstring", "biz_content={\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + f2(amount) + "\"}&method=alipay.trade.app.pay");
        String nonce = b.rndStr(16), ts = "" + System.currentTimeMillis() / 1000;
        // The sign is the hex of a Java string hash, not the MD5 or HMAC-SHA256 signature over the
        // sorted parameters that WeChat Pay verifies, and no appid or partnerid is sent, so WeChat
        // Pay will not accept this request.
        return m("prepay_id", "wx" + b.rndStr(28), "noncestr", nonce, "timestamp", ts,
                "sign", Integer.toHexString(h(id + nonce + ts)).toUpperCase(), "orderid", id, "package", "Sign=WXPay");
    }

    // ---- pages ----------------------------------------------------------------------------------------

    /** Web type (WebViewActivity) -> its fixed page, for callers that have no address. */
    static final Map<Integer, String> H5 = new HashMap<>();
    static {
        H5.put(10, "userAgr");
        H5.put(11, "payAgr");
        H5.put(12, "payIntro");
        H5.put(14, "privacyPolicy");
        H5.put(18, "share");
        H5.put(21, "vip");
    }

    static String render(BackendServer b, String path) {
        String[] p = path.split("/", 2);
        if (p.length < 2) return null;
        List<String> l = new ArrayList<>();
        String title, buttons = "";
        if (p[0].equals("doc")) {
            String[] d = Catalog.doc(p[1]);
            if (d == null) return null;
            title = d[1];
            l.addAll(Arrays.asList(d).subList(2, d.length));
            if (p[1].equals("vip")) // each plan's button opens the app's checkout through its bridge (WebViewActivity)
                for (int[] v : Catalog.VIP)
                    buttons += "<p><button onclick=\"android.toRecharge('" + v[0] + "','" + Catalog.vipName(v) + "','" + v[1]
                            + "','buyVip')\">" + Catalog.vipName(v) + " " + v[1] + "元 开通</button></p>";
        } else if (p[0].equals("report")) {
            M r = b.reports.get(p[1]);
            if (r == null) return null;
            r.p("islook", 1);
            title = Catalog.PRICE.get(priceItype(r.i("itype"))).s("title") + "报告";
            reportLines(r, l);
        } else if (p[0].equals("example")) {
            int type = toInt(p[1]);
            if (type < 1 || type > 9) return null;
            M r = m("itype", type, "vin", EXAMPLE_VIN, "carNo", EXAMPLE_CAR_NO, "apply_time", "2021-03-01 10:00:00", "wz", 2, "fine", 400, "points", 6);
            title = Catalog.PRICE.get(priceItype(type)).s("title") + "报告样例";
            reportLines(r, l);
        } else if (p[0].equals("valuation")) {
            M v = null;
            for (M x : b.valuations) if (x.s("id").equals(p[1])) v = x;
            if (v == null) return null;
            v.p("islook", 1);
            title = new String[]{"", "快速估值", "精准估价", "历史估价"}[v.i("itype")] + "报告";
            double price = v.d("price");
            Collections.addAll(l, "车型：" + v.s("model"), "地区：" + v.s("area"), "上牌时间：" + v.s("firstregtime"),
                    "行驶里程：" + v.s("miles") + "万公里", "新车指导价：" + f2(v.d("guide")) + "万元",
                    "估值：" + f2(price) + "万元（" + f2(price * 0.95) + "～" + f2(price * 1.05) + "万元）", "估价时间：" + v.s("c_time"));
            if (v.containsKey("conditions")) l.add("车况：" + v.s("conditions"));
            if (!v.s("vin").isEmpty()) l.add("VIN码：" + v.s("vin"));
        } else if (p[0].equals("car")) {
            M c = p[1].startsWith("p") ? b.plat.get(toInt(p[1].substring(1))) : b.cars.get(toInt(p[1]));
            if (c == null) return null;
            boolean pl = c.containsKey("kind");
            title = pl ? c.s("model") : Cars.fullModel(c);
            M co = pl ? (M) c.get("companyInfo") : b.companies.get(c.i("companyId"));
            Collections.addAll(l, "售价：" + (pl ? c.s("salesprice") : c.s("show_price")) + "万元",
                    "上牌时间：" + (pl ? c.s("regdate") : Cars.regDate(c)), "行驶里程：" + c.s("mileage") + "万公里",
                    "颜色：" + c.s("color"), "所在地：" + c.s("stock_place"), "说明：" + (pl ? c.s("remark") : c.s("memo")),
                    "车商：" + (co == null ? "" : pl ? co.s("company_name") + " " + co.s("company_tel") : co.s("name") + " " + co.s("kf_tel")));
        } else if (p[0].equals("model")) {
            M md = Catalog.MODEL.get(toInt(p[1]));
            if (md == null) return null;
            M s = Catalog.serialOf(md);
            title = Catalog.fullname(md);
            Collections.addAll(l, "厂商：" + s.s("maker"), "级别：" + s.s("cls"), "车身结构：" + s.s("struct"), "排量：" + Catalog.disp(md),
                    "变速箱：" + md.s("gear"), "燃料类型：" + md.s("fuel"), "最大马力：" + md.s("hp") + "Ps", "厂商指导价：" + md.s("price") + "万元");
        } else return null;
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String s : l) h.append("<p>").append(esc(s)).append("</p>");
        return h.append(buttons).append("</body></html>").toString();
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** The report body, derived from the request: the decoded VIN and records computed from it. */
    static void reportLines(M r, List<String> l) {
        String vin = r.s("vin");
        int type = r.i("itype"), year = Catalog.vinYear(vin), now = Calendar.getInstance().get(Calendar.YEAR), hv = h(vin);
        M md = modelOf(r);
        l.add("VIN码：" + vin + (Catalog.vinValid(vin) ? "（校验位正确）" : "（校验位不符）"));
        if (md != null) Collections.addAll(l, "车型：" + Catalog.brandOf(md).s("name") + " " + Catalog.fullname(md), "厂商：" + Catalog.serialOf(md).s("maker"));
        if (year > 0) l.add("车型年款：" + year);
        l.add("查询时间：" + r.s("apply_time"));
        if (type == 1 || type == 5 || type == 7)
            for (int y = Math.max(year, now - 8) + 1; y <= now && year > 0; y++)
                l.add(y + "-" + String.format("%02d", 1 + (hv + y) % 12) + " 4S店常规保养，里程约" + ((y - year) * 1.5 + hv % 5 / 10.0) + "万公里");
        if (type == 2 || type == 5 || type == 6 || type == 7 || type == 9) {
            int n = hv % 3;
            l.add("出险记录：" + n + "次");
            for (int i = 0; i < n && year > 0; i++)
                l.add((year + 1 + i) + "-" + String.format("%02d", 1 + (hv >> i) % 12) + " " + new String[]{"前部", "侧面", "后部"}[(hv >> (i + 3)) % 3]
                        + "碰撞，维修金额" + (800 + (hv >> (i + 5)) % 9000) + "元");
        }
        if (type == 3) {
            Collections.addAll(l, "车牌号：" + r.s("carNo"), "违章：" + r.i("wz") + "次，罚款" + r.i("fine") + "元，扣" + r.i("points") + "分");
            for (int i = 0; i < r.i("wz"); i++) l.add(new String[]{"闯红灯", "超速行驶", "违规停车"}[(hv >> i) % 3] + "，罚款200元，扣3分");
        }
        if (type == 4) l.add(r.i("state") == 4 ? "匹配到多个车型，请选择具体车型" : "匹配车型唯一");
        if (type == 8)
            l.add(md != null && md.s("fuel").contains("电") ? "电池健康度：" + Math.max(70, 100 - (now - year) * 3) + "%" : "该车型不是新能源车型，无电池数据");
        if (type == 9 && md != null)
            l.add("参考估值：" + f2(Catalog.value(md.d("price"), yearsSince(r.s("firstregtime").isEmpty() ? "" + year : r.s("firstregtime")), toD(r.get("miles")))) + "万元");
        if (!r.s("licenseUrl").isEmpty()) l.add("已核验行驶证与车辆照片");
    }
}
