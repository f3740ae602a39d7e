// Part of the backend stand-in (see BackendServer): the static data the app lists (regions, the
// brand/series/model catalogue with its VIN rules, tags, banners, activities, prices, tips) and the
// platform stock and finance plans it seeds.
package standin;

import standin.BackendServer.M;

import java.util.*;

import static standin.BackendServer.f2;
import static standin.BackendServer.m;

/**
 * Builds the catalogue once, in a static initializer that fills the region, brand, series, model
 * and price maps from semicolon- and comma-separated strings through rows. Each region's parent,
 * level and plate prefix are worked out from its six-digit code: 110105 has parent 110100 and
 * level 3, and it takes the plate of 110000. The lookup helpers read those maps. The VIN helpers
 * compute the ninth-position check digit and decode the year code in position ten, and value gives
 * a depreciation estimate. seed and seedPlans write into the server's plat and plans maps. banners
 * then picks the first new car and the first used car from plat, so it returns fid "0" for any
 * kind that has not been seeded yet.
 */
final class Catalog {
    static final String SERVICE_TEL = "400-820-6688", QQ = "713254986", BUCKET = "cardealer";
    static final Map<Integer, M> REGION = new LinkedHashMap<>(), BRAND = new LinkedHashMap<>(),
            SERIAL = new LinkedHashMap<>(), MODEL = new LinkedHashMap<>();
    static final Map<Integer, M> PRICE = new HashMap<>();
    static final List<M> TAGS = rows("1,准新车;2,低里程;3,一手车;4,可分期;5,急售", "id", "title");

    static {
        for (M r : rows("110000,北京市,京;110100,北京市;110101,东城区;110105,朝阳区;110108,海淀区;310000,上海市,沪;"
                + "310100,上海市;310101,黄浦区;310115,浦东新区;320000,江苏省,苏;320100,南京市;320102,玄武区;320500,苏州市;"
                + "320508,姑苏区;330000,浙江省,浙;330100,杭州市;330102,上城区;330106,西湖区;330200,宁波市;330212,鄞州区;"
                + "430000,湖南省,湘;430100,长沙市;430102,芙蓉区;430104,岳麓区;440000,广东省,粤;440100,广州市;440104,越秀区;"
                + "440106,天河区;440111,白云区;440300,深圳市;440304,福田区;440305,南山区;440600,佛山市;440605,南海区;"
                + "510000,四川省,川;510100,成都市;510104,锦江区;510107,武侯区", "id", "name", "plate")) {
            int id = r.i("id");
            int parent = id % 10000 == 0 ? 0 : id % 100 == 0 ? id / 10000 * 10000 : id / 100 * 100;
            r.p("parent", parent).p("level", parent == 0 ? 1 : id % 100 == 0 ? 2 : 3);
            if (parent != 0) r.p("plate", REGION.get(id / 10000 * 10000).s("plate"));
            REGION.put(id, r);
        }
        for (M r : rows("1,大众,D,1;2,丰田,F,1;3,本田,B,1;4,宝马,B,3;5,奔驰,B,3;6,比亚迪,B,1;7,奥迪,A,3;8,日产,R,1",
                "id", "name", "char", "rank")) BRAND.put(r.i("id"), r);
        for (M r : rows("101,1,一汽-大众,速腾,紧凑型车,三厢车,LFV;102,1,上汽大众,朗逸,紧凑型车,三厢车,LSV;"
                + "103,1,一汽-大众,迈腾,中型车,三厢车,LFV;201,2,广汽丰田,凯美瑞,中型车,三厢车,LVG;"
                + "202,2,一汽丰田,卡罗拉,紧凑型车,三厢车,LFM;301,3,广汽本田,雅阁,中型车,三厢车,LHG;"
                + "302,3,东风本田,思域,紧凑型车,三厢车,LVH;401,4,华晨宝马,宝马3系,中型车,三厢车,LBV;"
                + "402,4,华晨宝马,宝马X3,中型SUV,SUV,LBV;501,5,北京奔驰,奔驰C级,中型车,三厢车,LE4;"
                + "601,6,比亚迪,汉,中大型车,三厢车,LGX;602,6,比亚迪,秦PLUS,紧凑型车,三厢车,LGX;"
                + "701,7,一汽-大众奥迪,奥迪A4L,中型车,三厢车,LFV;801,8,东风日产,轩逸,紧凑型车,三厢车,LGB",
                "id", "brandId", "maker", "name", "cls", "struct", "wmi")) SERIAL.put(r.i("id"), r);
        for (M r : rows("10101,101,2019,280TSI DSG舒适型,15.99,1.4T,7挡双离合,汽油,150;"
                + "10102,101,2021,280TSI DSG豪华智联版,18.69,1.4T,7挡双离合,汽油,150;"
                + "10201,102,2019,1.5L 自动舒适版,12.19,1.5L,6挡手自一体,汽油,113;"
                + "10202,102,2021,280TSI DSG舒适版,13.99,1.2T,7挡双离合,汽油,116;"
                + "10301,103,2020,330TSI DSG豪华型,23.69,2.0T,7挡双离合,汽油,186;"
                + "20101,201,2019,2.0G 豪华版,20.98,2.0L,CVT无级变速,汽油,178;"
                + "20102,201,2021,双擎 2.5HG 豪华版,22.98,2.5L,E-CVT无级变速,油电混合,178;"
                + "20201,202,2019,1.2T S-CVT GL先锋版,11.98,1.2T,CVT无级变速,汽油,116;"
                + "30101,301,2020,260TURBO 舒适版,17.98,1.5T,CVT无级变速,汽油,194;"
                + "30201,302,2019,220TURBO CVT劲动版,13.99,1.5T,CVT无级变速,汽油,177;"
                + "40101,401,2019,325Li M运动套装,34.99,2.0T,8挡手自一体,汽油,184;"
                + "40201,402,2021,xDrive28i 豪华套装,44.99,2.0T,8挡手自一体,汽油,252;"
                + "50101,501,2020,C 260 L 运动版,35.78,1.5T,9挡手自一体,汽油,184;"
                + "60101,601,2020,EV 超长续航版豪华型,25.58,0,固定齿比,纯电动,363;"
                + "60201,602,2021,DM-i 55KM 领先型,12.58,1.5L,E-CVT无级变速,插电式混合动力,110;"
                + "70101,701,2020,40 TFSI 时尚动感型,32.18,2.0T,7挡双离合,汽油,190;"
                + "80101,801,2019,1.6XL CVT悦享版,12.49,1.6L,CVT无级变速,汽油,135",
                "id", "serialId", "year", "name", "price", "disp", "gear", "fuel", "hp")) MODEL.put(r.i("id"), r);
        // itype of Report.getPriceAndBanlance -> coin price and the ticket kind (3 车况券, 4 碰撞券) that can pay instead.
        for (M r : rows("1,30,3,历史车况;2,25,4,历史碰撞;3,5,0,违章查询;4,5,0,VIN码定车型;5,10,0,精准估价;6,8,0,历史估价;"
                + "7,40,3,综合车况;8,30,4,碰撞升级版;9,45,3,综合车况升级版;10,20,0,电池数据;11,20,4,快估碰撞",
                "itype", "price", "ticket", "title")) PRICE.put(r.i("itype"), r);
    }

    /** Splits "a,b;c,d" into records with the given keys; numbers become numbers. */
    static List<M> rows(String data, String... keys) {
        List<M> l = new ArrayList<>();
        for (String row : data.split(";")) {
            String[] v = row.split(",");
            M r = new M();
            for (int i = 0; i < keys.length && i < v.length; i++)
                r.put(keys[i], v[i].matches("-?\\d{1,9}") ? (Object) Integer.valueOf(v[i])
                        : v[i].matches("-?\\d+\\.\\d+") ? (Object) Double.valueOf(v[i]) : v[i]);
            l.add(r);
        }
        return l;
    }

    // ---- regions ------------------------------------------------------------------------------------

    static List<M> children(int id) { return BackendServer.filter(REGION.values(), r -> r.i("parent") == id); }

    static M region(int id) { return REGION.get(id); }

    static M regionByName(String name) {
        if (name == null || name.isEmpty()) return null;
        for (M r : REGION.values()) if (r.s("name").equals(name)) return r;
        return null;
    }

    /** The city of a region id: itself for a city, its parent for a district, its first city for a province. */
    static int cityOf(int id) {
        M r = region(id);
        if (r == null) return 0;
        if (r.i("level") == 3) return r.i("parent");
        if (r.i("level") == 1) return children(id).get(0).i("id");
        return id;
    }

    static int provinceOf(int id) { return id / 10000 * 10000; }

    static String regionName(int id) { M r = region(id); return r == null ? "" : r.s("name"); }

    static M location(M r) { return m("nid", r.i("id"), "id", r.i("id"), "name", r.s("name")); }

    /** ProvinceEntity rows: provinces with their cities (i id, n name, p parent, l plate prefix). */
    static List<M> provinceTree() {
        List<M> l = new ArrayList<>();
        for (M p : children(0)) {
            List<M> c = new ArrayList<>();
            for (M k : children(p.i("id"))) c.add(m("i", k.s("id"), "n", k.s("name"), "p", p.s("id"), "l", k.s("plate")));
            l.add(m("i", p.s("id"), "n", p.s("name"), "p", "0", "l", p.s("plate"), "c", c));
        }
        return l;
    }

    // ---- car catalogue and VIN ----------------------------------------------------------------------

    static M serialOf(M model) { return SERIAL.get(model.i("serialId")); }

    static M brandOf(M model) { return BRAND.get(serialOf(model).i("brandId")); }

    static String fullname(M model) { return serialOf(model).s("name") + " " + model.s("year") + "款 " + model.s("name"); }

    static String disp(M model) { return litres(model) > 0 ? model.s("disp") : "电动"; }

    static double litres(M model) { return BackendServer.toD(model.s("disp").replaceAll("[^0-9.]", "")); }

    static final String VIN_CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ", YEARS = "ABCDEFGHJKLMNPRSTVWXY123456789";

    static int translit(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        int i = "ABCDEFGHJKLMNPRSTUVWXYZ".indexOf(c);
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 7, 9, 2, 3, 4, 5, 6, 7, 8, 9}[i];
    }

    static char checkDigit(String vin) {
        int[] w = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += translit(vin.charAt(i)) * w[i];
        return s % 11 == 10 ? 'X' : (char) ('0' + s % 11);
    }

    static boolean vinValid(String vin) {
        if (vin == null || vin.length() != 17) return false;
        for (char c : vin.toCharArray()) if (VIN_CHARS.indexOf(c) < 0) return false;
        return checkDigit(vin) == vin.charAt(8);
    }

    /** Model year from VIN position 10 (A=2010 … Y=2030 in the 30-year cycle after 2000). */
    static int vinYear(String vin) {
        int i = YEARS.indexOf(vin.charAt(9));
        return i < 0 ? 0 : i < 21 ? 2010 + i : 2001 + (i - 21);
    }

    static String makeVin(String wmi, String vds, int year, String serial) {
        String v = wmi + vds + "0" + YEARS.charAt(year >= 2010 ? year - 2010 : year - 2001 + 21) + serial;
        return v.substring(0, 8) + checkDigit(v) + v.substring(9);
    }

    /** Catalogue models a VIN can be: same maker code (WMI), and the VIN's model year when any match. */
    static List<M> candidates(String vin) {
        if (!vinValid(vin)) return new ArrayList<>();
        List<M> byWmi = BackendServer.filter(MODEL.values(), md -> serialOf(md).s("wmi").equals(vin.substring(0, 3)));
        List<M> byYear = BackendServer.filter(byWmi, md -> md.i("year") == vinYear(vin));
        return byYear.isEmpty() ? byWmi : byYear;
    }

    static M brandByWmi(String vin) {
        if (vin == null || vin.length() < 3) return null;
        for (M s : SERIAL.values()) if (s.s("wmi").equals(vin.substring(0, 3))) return BRAND.get(s.i("brandId"));
        return null;
    }

    /** Market value in 万元 from guide price, age and mileage (2万km a year is normal). */
    static double value(double guide, double years, double miles) {
        double r = years <= 1 ? 1 - 0.1 * Math.max(0, years) : 0.9 * Math.pow(0.88, years - 1);
        r *= Math.max(0.6, Math.min(1.08, 1 - 0.015 * (miles - 2 * Math.max(years, 0))));
        return Math.max(guide * 0.08, guide * r);
    }

    // ---- texts and lists the app shows --------------------------------------------------------------

    static final String[] TIPS = {"",
            "输入17位VIN码即可查询车辆在4S店的维修保养记录，报告一般即时生成。",
            "查询车辆历史出险与碰撞记录，支持多省份同时查询。",
            "输入车牌号与发动机号后6位查询违章记录，罚款与扣分以交管部门为准。",
            "根据VIN码解析车辆品牌、车系与配置，结果不唯一时可自行选择车型。",
            "综合车况包含维保、出险、里程与使用性质等信息。",
            "碰撞升级版需拍摄行驶证与车辆照片，提交后人工核验。",
            "综合车况升级版需拍摄行驶证与车辆照片，提交后人工核验。",
            "电池数据仅支持新能源车型，包含电池健康度与充电记录。",
            "快估碰撞结合车型、上牌时间与里程给出碰撞记录与估值。"};

    static final String[][] DOCS = {
            {"userAgr", "用户协议", "本协议是您与车商服务平台之间关于使用本应用的约定。", "您应妥善保管账号与密码，并对账号下的行为负责。"},
            {"payAgr", "充值协议", "充值金额仅用于平台内的查询与估价服务。", "已消费的金额不予退还；未到账的订单以支付渠道结果为准。"},
            {"payIntro", "充值说明", "1元可兑换1币，查询时优先使用免费次数与查询券。", "充值满指定金额可获赠查询券。"},
            {"privacyPolicy", "隐私政策", "我们仅收集为提供服务所必需的手机号、车行信息与车辆信息。", "未经您同意，我们不会向第三方提供您的个人信息。"},
            {"about", "关于我们", "车商服务平台为车商提供车源管理、车况查询与估价服务。", "客服电话：" + SERVICE_TEL},
            {"share", "邀请好友", "邀请同行注册并完善车行信息，双方各得一次免费查询。"},
            {"vip", "会员说明", "开通会员后可在会员期内查看会员专属活动。"},
            {"act1", "新用户福利", "注册并完善车行信息即送3次免费查询。"},
            {"act2", "车商早报", "二手车交易量环比上升，准新车成交周期缩短。"},
            {"act3", "充值有礼", "单笔充值满100元送车况券与碰撞券各1张。"}};

    static List<M> activities(BackendServer b) {
        List<M> l = new ArrayList<>();
        String[][] a = {{"1", "act1", "1", "2021-03-01"}, {"2", "act2", "2", "2021-03-08"}, {"3", "act3", "1", "2021-03-15"}};
        for (String[] r : a) {
            String[] d = doc(r[1]);
            l.add(m("atvtid", r[0], "title", d[1], "msg", d[1], "mark", d[2], "itype", Integer.valueOf(r[2]),
                    "img_url", b.img(r[1]), "url", b.page("doc/" + r[1]), "date", r[3], "begin_time", r[3]));
        }
        return l;
    }

    static String[] doc(String name) {
        for (String[] d : DOCS) if (d[0].equals(name)) return d;
        return null;
    }

    /** Recharge offers (Users.getActivity): coupons are the coins got for min_amount, 精评券, 车况券, 碰撞券. */
    static List<M> offers(BackendServer b) {
        List<M> l = new ArrayList<>();
        int[][] o = {{1, 100, 100, 0, 1, 1}, {2, 300, 330, 1, 2, 2}, {3, 500, 580, 2, 4, 4}};
        for (int[] r : o) {
            List<M> cp = new ArrayList<>();
            for (int i = 2; i < 6; i++) cp.add(m("count", r[i]));
            l.add(m("activityid", r[0], "min_amount", (double) r[1], "type_detail", 1, "img_url", b.img("offer" + r[0]),
                    "coupon", cp, "balance", "" + r[1]));
        }
        return l;
    }

    /** VIP plans: id -> {price 元, days}. */
    static final int[][] VIP = {{1, 98, 30}, {2, 888, 365}};

    static String vipName(int[] plan) { return "会员" + plan[2] + "天"; }

    static List<M> preciseEnum(String group) {
        String[] d = {
                "wg:A,外观完好,无划痕无凹陷|B,轻微划痕,少量划痕或小凹陷|C,局部补漆,一处或多处补漆|D,钣金修复,有钣金或更换覆盖件",
                "ns:A,内饰整洁,无磨损无异味|B,轻微磨损,座椅或方向盘轻微磨损|C,明显磨损,有破损或污渍|D,严重破损,需更换内饰件",
                "dq:A,全部正常,电器设备工作正常|B,个别故障,个别电器需维修|C,多项故障,多项电器需维修",
                "fdj:A,工况良好,无异响无渗漏|B,轻微渗油,需保养|C,异响抖动,需维修|D,大修过,发动机有拆修",
                "sg:A,无事故,无结构件损伤|B,轻微事故,覆盖件更换|C,一般事故,结构件修复|D,严重事故,泡水火烧或结构件更换",
                "ys:A,黑白银,主流颜色|B,灰蓝,常见颜色|C,红棕,小众颜色|D,其他,改色或特殊颜色"};
        List<M> l = new ArrayList<>();
        for (String g : d)
            if (g.startsWith(group + ":"))
                for (String it : g.substring(group.length() + 1).split("\\|")) {
                    String[] v = it.split(",");
                    l.add(m("val", "" + "ABCD".indexOf(v[0]), "item", v[1], "des", v[2])); // the app shows level 0.. as A级..
                }
        return l;
    }

    static double conditionFactor(String val) {
        int i = "0123".indexOf(val);
        return val.length() != 1 || i < 0 ? 1 : new double[]{1, 0.96, 0.9, 0.8}[i];
    }

    // ---- seeding --------------------------------------------------------------------------------------

    static final List<M> PLAN_TEMPLATES = rows("工行信用卡分期,中国工商银行,1,3.5,4.2,4.8,30,50,低首付|审批快,信用卡分期购车，手续费按年计;"
            + "厂家金融贴息,汽车金融公司,1,0.0,2.5,3.9,50,30,免息,首付五成享12期免息;"
            + "平安易贷,平安银行,2,5.0,5.8,6.5,30,30,审批快|无抵押,二手车按揭，最快当天放款;"
            + "招行车主贷,招商银行,2,4.6,5.3,6.0,20,40,低首付,优质客户首付低至两成",
            "_name", "company", "car_type", "rate12", "rate24", "rate36", "firstPay", "_limit", "tags", "des");

    static void seedPlans(BackendServer b, int cid) {
        Set<Integer> hasDefault = new HashSet<>();
        for (M t : PLAN_TEMPLATES) {
            int id = b.next();
            M extra = m();
            String[][] ex = {{"gzs", "购置税"}, {"insureFee", "保险费"}, {"licenseFee", "上牌费"}, {"gpsFee", "GPS费"},
                    {"jzx", "精品加装"}, {"poundage", "手续费"}};
            for (String[] e : ex) extra.p(e[0], m("name", e[1], "val", e[0].equals("poundage") ? "1" : "0", "isloan", "0",
                    "israte", e[0].equals("poundage") ? "1" : "0"));
            b.plans.put(id, m("id", "" + id, "cid", cid, "company", t.s("company"), "_name", t.s("_name"),
                    "_limit", t.s("_limit"), "h_rate", t.s("rate36"), "rate12", t.s("rate12"), "rate24", t.s("rate24"),
                    "rate36", t.s("rate36"), "isdefault", hasDefault.add(t.i("car_type")) ? "1" : "0", "car_type", t.i("car_type"),
                    "finance_type", 1, "base_type", "1", "base_itype", 1, "firstPay", t.d("firstPay"), "firstPay_int", t.i("firstPay"),
                    "end_rate", "0", "extra", extra, "sqtj", "年满18周岁，有稳定收入，征信良好", "sxcl", "身份证、驾驶证、收入证明、银行流水",
                    "des", t.s("des"), "tags", t.s("tags").replace('|', ',')));
        }
    }

    /** Platform stock: every catalogue model once, as a new (1), used (2) or disposal (3) car. */
    static void seed(BackendServer b) {
        seedPlans(b, 0);
        int i = 0, nowYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> cities = new ArrayList<>();
        for (M r : REGION.values()) if (r.i("level") == 2) cities.add(r.i("id"));
        String[] colors = {"白色", "黑色", "银灰色", "蓝色", "红色"};
        for (M md : MODEL.values()) {
            int kind = 1 + i % 3, id = 9001 + i, city = cities.get(i % cities.size());
            M s = serialOf(md);
            double guide = md.d("price"), years = kind == 1 ? 0 : Math.max(1, nowYear - md.i("year")), miles = kind == 1 ? 0.01 : years * 1.6 + i % 3;
            double worth = value(guide, years, miles), price = kind == 1 ? guide * 0.95 : kind == 2 ? worth : worth * 0.85;
            String vin = makeVin(s.s("wmi"), "A" + VIN_CHARS.charAt(10 + i % 20) + "2" + (i % 9) + "B", md.i("year"), String.format("%07d", 1000000 + id));
            String reg = kind == 1 ? "" : (md.i("year") + (i % 2)) + "-0" + (1 + i % 9) + "-15";
            List<M> pics = new ArrayList<>();
            for (int sn = 1; sn <= 3; sn++) {
                String u = b.img("car" + id + "_" + sn);
                pics.add(m("sn", sn, "url", u, "sl_url", u, "thumbnail", u, "h5url", b.page("car/p" + id)));
            }
            double firstPay = price * 0.3, mortgage = (price - firstPay) * 10000 * (1 + 0.042 * 2) / 24;
            String cityName = regionName(city);
            b.plat.put(id, m("id", id, "kind", kind, "model", fullname(md), "modelId", md.i("id"), "brandId", s.i("brandId"),
                    "vin", vin, "carNo", kind == 1 ? "" : region(city).s("plate") + "A" + (10000 + id * 7 % 90000),
                    "engineNo", vin.substring(11), "cegReport", b.page("car/p" + id), "color", colors[i % colors.length],
                    "salesprice", f2(price), "show_price", f2(price), "newprice", f2(guide), "city", cityName, "stock_place", cityName,
                    "reg_place", cityName, "cityId", city, "provinceId", provinceOf(city), "displacement", disp(md),
                    "displacement_float", "" + litres(md), "gear_box", md.s("gear"), "pz_url", b.page("model/" + md.i("id")),
                    "h5url", b.page("car/p" + id), "remark", kind == 3 ? "抵押处置车辆，手续齐全" : "平台认证车源",
                    "serviceTel", SERVICE_TEL, "tel", SERVICE_TEL, "serviceTime", "09:00-18:00",
                    "mileage", f2(miles), "regdate", reg, "reg_date", reg, "carCondition", kind == 1 ? "全新未上牌" : "车况良好，无重大事故",
                    "purchaseProcess", "看车→签约→付款→过户→提车", "tagIds", Arrays.asList(1 + i % 5, 1 + (i + 2) % 5),
                    "tagPic", b.img("tag" + (1 + i % 5)), "_state", 2, "firstPay", f2(firstPay), "mortgage", "" + Math.round(mortgage),
                    "carPricing", f2(guide), "car_pricing", f2(guide), "referprice", f2(guide), "tradePrice", "",
                    "thumbnail", pics.get(0).s("url"), "url", pics.get(0).s("url"), "pics", pics,
                    "companyInfo", m("company_logo", b.img("platform"), "company_name", "平台自营", "company_tel", SERVICE_TEL,
                            "company_address", cityName, "id", 0)));
            i++;
        }
    }

    static List<M> banners(BackendServer b) {
        List<M> l = new ArrayList<>();
        int newCar = 0, usedCar = 0;
        for (M c : b.plat.values()) {
            if (newCar == 0 && c.i("kind") == 1) newCar = c.i("id");
            if (usedCar == 0 && c.i("kind") == 2) usedCar = c.i("id");
        }
        l.add(m("code", "004", "fid", "" + newCar, "pic", b.img("banner1"), "needLogin", 0));
        l.add(m("code", "005", "fid", "" + usedCar, "pic", b.img("banner2"), "needLogin", 0));
        l.add(m("code", "998", "fid", "", "pic", b.img("banner3"), "needLogin", 1));
        l.add(m("code", "999", "fid", b.page("doc/about"), "pic", b.img("banner4"), "needLogin", 0));
        return l;
    }
}
