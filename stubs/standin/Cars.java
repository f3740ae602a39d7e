// Part of the backend stand-in (see BackendServer): the Task.* calls — dealers' own cars and their
// life cycle, peer and local lists, platform stock with its filters, finance plans, shops and home data.
package standin;

import standin.BackendServer.M;
import standin.BackendServer.Q;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import static standin.BackendServer.*;

final class Cars {
    final BackendServer b;

    // ---- dealers' cars --------------------------------------------------------------------------------

    M own(Q q, int id) {
        M c = b.cars.get(id);
        if (c == null || c.i("companyId") != b.company(q).i("id")) throw fail("车辆不存在");
        return c;
    }

    static String fullModel(M car) {
        StringBuilder s = new StringBuilder();
        for (String k : new String[]{"brand", "serial", "model"})
            if (!car.s(k).isEmpty()) s.append(s.length() > 0 ? " " : "").append(car.s(k));
        return s.toString();
    }

    static String regDate(M car) { return car.d("reg") <= 0 ? "" : fmt("yyyy-MM-dd", (long) car.d("reg") * 1000); }

    static double years(String date) {
        if (date == null || date.isEmpty()) return 0;
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime()) / 3.15576e10;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** car_pricing, which the app shows as 指导价: the catalogue's guide price of the car's model. */
    static String pricing(M car) {
        M md = Catalog.MODEL.get(car.i("model_id"));
        return md == null ? "" : f2(md.d("price"));
    }

    M row(M car) {
        String reg = regDate(car), full = fullModel(car), thumb = car.s("thumbnail");
        return m("id", car.i("id"), "_state", car.i("_state"), "gid", car.s("gid"), "vin", car.s("vin"), "model", full,
                "carNo", car.s("carNo"), "mileage", car.s("mileage"), "thumbnail", thumb, "url", thumb, "show_price", car.s("show_price"),
                "salesprice", car.s("show_price"), "reg_date", reg, "regdate", reg, "car_pricing", pricing(car),
                "displacement", displacement(car), "stock_place", car.s("stock_place"), "city", car.s("stock_place"), "_shop", "",
                "ispush", 0, "isassess", 0, "tradePrice", car.s("tradePrice"), "tradeTime", car.s("tradeTime"), "tagPic", "");
    }

    static String displacement(M car) {
        M md = Catalog.MODEL.get(car.i("model_id"));
        return md == null ? "" : Catalog.disp(md);
    }

    /** One car as CarInfoEntity and TerraceCarDetails read it (both parse Task.QueryCarInfo2_2). */
    M details(M car) {
        M co = b.companies.get(car.i("companyId"));
        if (co == null) co = m();
        M d = row(car).p("model", car.s("model")).p("brand", car.s("brand")).p("serial", car.s("serial"))
                .p("model_id", car.i("model_id")).p("serial_id", car.i("serial_id")).p("brand_id", car.i("brand_id"))
                .p("color", car.s("color")).p("reg_place", Catalog.regionName(car.i("cityid"))).p("cityid", car.i("cityid"))
                .p("province", car.s("province")).p("provinceid", car.i("provinceid")).p("memo", car.s("memo"))
                .p("carCondition", car.s("carCondition")).p("h5url", b.page("car/" + car.i("id")))
                .p("pz_url", car.i("model_id") == 0 ? "" : b.page("model/" + car.i("model_id"))).p("pic", car.get("pic"))
                .p("serviceTel", Catalog.SERVICE_TEL).p("tel", co.s("kf_tel"))
                .p("companyInfo", m("company_logo", co.s("logo"), "company_name", co.s("name"), "company_tel", co.s("kf_tel"),
                        "company_address", co.s("province") + co.s("city") + co.s("area") + co.s("address"), "id", co.i("id")));
        M md = Catalog.MODEL.get(car.i("model_id"));
        if (md != null) d.p("gear_box", md.s("gear")).p("newprice", md.s("price")).p("displacement_float", "" + Catalog.litres(md));
        return d;
    }

    void save(Q q, M car) {
        for (String k : new String[]{"vin", "carNo", "mileage", "show_price", "memo", "serial", "brand", "stock_place", "province", "color", "carCondition"})
            if (q.f.containsKey(k)) car.p(k, q.s(k));
        for (String k : new String[]{"model_id", "brand_id", "serial_id", "cityid", "provinceid"}) car.p(k, q.i(k));
        if (q.has("vin") && !q.s("vin").matches("[A-HJ-NPR-Z0-9]{17}")) throw fail("VIN码格式错误");
        car.p("reg", (long) q.d("reg_date"));
        String model = q.s("model"), prefix = (q.has("brand") ? q.s("brand") : "null") + " " + (q.has("serial") ? q.s("serial") : "null") + " ";
        if (model.startsWith(prefix)) model = model.substring(prefix.length());
        car.p("model", model.equals("null") ? "" : model);
    }

    List<M> mine(Q q, int... states) {
        List<M> l = new ArrayList<>();
        for (M c : b.cars.values())
            if (c.i("companyId") == b.company(q).i("id"))
                for (int s : states) if (c.i("_state") == s) l.add(0, c);
        return l;
    }

    M pageOf(List<M> src, int page, int size) {
        List<M> rows = new ArrayList<>();
        for (M c : BackendServer.page(src, page, size)) rows.add(c.containsKey("kind") ? platRow(c) : row(c));
        return m("total", src.size(), "detail", rows);
    }

    // ---- filters shared by peer and platform lists ------------------------------------------------------

    static boolean inRegion(int cityId, int provinceId, int want) {
        M r = Catalog.region(want);
        if (want == 0 || r == null) return true;
        if (r.i("level") == 1) return provinceId == want || Catalog.provinceOf(cityId) == want;
        if (r.i("level") == 2) return Catalog.cityOf(cityId) == want;
        return cityId == want;
    }

    static boolean pass(Q q, String brandKey, int brand, int city, int prov, double price, double age, String text, List<?> tags) {
        return inRegion(city, prov, q.i("cityid")) && (!q.has(brandKey) || brand == q.i(brandKey))
                && (!q.has("price_low") || price >= q.d("price_low")) && (!q.has("price_high") || price <= q.d("price_high"))
                && (!q.has("carAge_low") || age >= q.d("carAge_low")) && (!q.has("carAge_high") || age <= q.d("carAge_high"))
                && (!q.has("searchContent") || text.contains(q.s("searchContent")))
                && (!q.has("tagid") || tags.stream().anyMatch(t -> BackendServer.toInt(t) == q.i("tagid")));
    }

    List<M> shelf() { return filter(b.cars.values(), c -> c.i("_state") == 2); }

    List<M> peers(Q q, int region) {
        List<M> l = new ArrayList<>();
        for (M c : shelf())
            if (inRegion(c.i("cityid"), c.i("provinceid"), region)
                    && pass(q, "brandid", c.i("brand_id"), c.i("cityid"), c.i("provinceid"), c.d("show_price"), years(regDate(c)), fullModel(c), Collections.emptyList()))
                l.add(0, c);
        return l;
    }

    List<M> platform(Q q, int kind) {
        return filter(b.plat.values(), c -> c.i("kind") == kind && pass(q, "brand_id", c.i("brandId"), c.i("cityId"), c.i("provinceId"),
                c.d("salesprice"), years(c.s("regdate")), c.s("model") + " " + c.s("carNo"), (List<?>) c.get("tagIds")));
    }

    M platRow(M c) {
        return c.without("pics", "companyInfo", "kind", "tagIds", "brandId", "modelId", "cityId", "provinceId");
    }

    M platCar(Q q, int kind) {
        M c = b.plat.get(q.i("carid"));
        if (c == null || c.i("kind") != kind) throw fail("车辆不存在");
        return c.without("kind", "tagIds", "brandId", "modelId", "cityId", "provinceId");
    }

    static List<M> brandGroups(Collection<Integer> brandIds) {
        TreeMap<String, List<M>> g = new TreeMap<>();
        for (M br : Catalog.BRAND.values())
            if (brandIds.contains(br.i("id")))
                g.computeIfAbsent(br.s("char"), k -> new ArrayList<>()).add(m("id", br.s("id"), "name", br.s("name")));
        List<M> l = new ArrayList<>();
        g.forEach((ch, d) -> l.add(m("char", ch, "detail", d)));
        return l;
    }

    static List<M> regionsOf(Collection<Integer> cityIds) {
        List<M> l = new ArrayList<>();
        for (M p : Catalog.children(0)) {
            List<M> cities = new ArrayList<>();
            for (M c : Catalog.children(p.i("id"))) if (cityIds.contains(c.i("id"))) cities.add(Catalog.location(c));
            if (!cities.isEmpty()) l.add(Catalog.location(p).p("list", cities));
        }
        return l;
    }

    /** Keyset pages of the legacy lists: ids descending, below carid_low (next) or above carid_high (newer). */
    static M keyset(Q q, List<M> all, java.util.function.Function<M, M> view) {
        all.sort((x, y) -> y.i("id") - x.i("id"));
        int low = q.i("carid_low"), high = q.i("carid_high") > 0 ? q.i("carid_high") : Integer.MAX_VALUE;
        List<M> rows = new ArrayList<>();
        for (M c : all) {
            int id = c.i("id");
            boolean take = low == 0 ? id < high : q.i("itype") == 2 ? id > high : id < low;
            if (take && rows.size() < 10) rows.add(view.apply(c));
        }
        return m("total", all.size(), "detail", rows);
    }

    // ---- finance ------------------------------------------------------------------------------------

    static double rate(M plan, int months) { return plan.d("rate" + months); }

    /** Flat-rate loan: [loan 万, first pay 万, monthly 元, interest 元]. */
    static double[] loan(M plan, double price, double wanted, int months) {
        double l = wanted > 0 ? Math.min(wanted, price) : price * (1 - plan.d("firstPay") / 100);
        if (plan.d("_limit") > 0) l = Math.min(l, plan.d("_limit"));
        double interest = l * 10000 * rate(plan, months) / 100 * months / 12;
        return new double[]{l, price - l, (l * 10000 + interest) / months, interest};
    }

    List<M> plansOf(int cid, int carType) {
        List<M> l = filter(b.plans.values(), p -> p.i("cid") == cid && p.i("car_type") == carType);
        l.sort((x, y) -> y.s("isdefault").compareTo(x.s("isdefault")));
        return l;
    }

    M plan(Q q, int cid) {
        M p = b.plans.get(q.i("id"));
        if (p == null || p.i("cid") != cid) throw fail("金融方案不存在");
        return p;
    }

    String share(M car, String model, String year, String price, String contact) {
        return "【" + model + "】" + (year.isEmpty() ? "新车" : year + "年上牌") + "，" + car.s("mileage") + "万公里，售价" + price
                + "万。" + contact + " 详情：" + car.s("h5url");
    }

    Cars(BackendServer b) {
        this.b = b;
        b.on("Task.Create2_2", q -> {
            int id = b.next();
            b.cars.put(id, m("id", id, "gid", q.s("gid"), "companyId", b.company(q).i("id"), "_state", 0, "pic", new ArrayList<M>(), "thumbnail", ""));
            return m("carId", id, "gid", q.s("gid"));
        });
        b.on("Task.SaveCarinfo2_6", q -> { save(q, own(q, q.i("car_id"))); return "保存成功"; });
        b.on("Task.nowRelease", q -> {
            M c = own(q, q.i("car_id"));
            save(q, c);
            c.p("_state", 2).p("shelfAt", System.currentTimeMillis());
            return "发布成功";
        });
        b.on("Task.Addfile2_2", q -> {
            M c = own(q, q.i("car_id"));
            List<M> in = b.gson.fromJson(q.s("files").isEmpty() ? "[]" : q.s("files"),
                    new com.google.gson.reflect.TypeToken<List<M>>() {}.getType());
            List<M> pics = new ArrayList<>();
            for (M f : in) {
                int id = f.i("id") == 0 ? b.next() : f.i("id");
                pics.add(m("id", id, "sn", f.i("sn"), "url", f.s("url"), "thumbnail", f.s("url"), "sl_url", f.s("url"), "file_size", f.d("file_size")));
            }
            pics.sort(Comparator.comparingInt(p -> p.i("sn")));
            c.p("pic", pics).p("thumbnail", pics.isEmpty() ? "" : pics.get(0).s("url"));
            return "ok";
        });
        b.on("Task.Finish2_7_1", q -> { own(q, q.i("car_id")).p("uploaded", 1); return "ok"; });
        b.on("Task.QueryCarInfo2_2", q -> details(own(q, q.i("carid"))));
        b.on("Task.onShelf2_2", q -> {
            M c = own(q, q.i("car_id"));
            if (c.s("thumbnail").isEmpty()) throw fail("请先上传车辆图片");
            if (c.s("show_price").isEmpty()) throw fail("请先填写展厅标价");
            c.p("_state", 2).p("shelfAt", System.currentTimeMillis());
            return "上架成功";
        });
        b.on("Task.offShelf2_2", q -> { own(q, q.i("car_id")).p("_state", 0); return "下架成功"; });
        b.on("Task.Sale", q -> {
            M c = own(q, q.i("car_id"));
            if (c.i("_state") == 3) throw fail("该车辆已售出");
            c.p("_state", 3).p("tradePrice", q.s("tradePrice")).p("tradeTime", fmt("yyyy-MM-dd", System.currentTimeMillis()));
            return "ok";
        });
        b.on("Task.delete", q -> { b.cars.remove(own(q, q.i("car_id")).i("id")); return "删除成功"; });
        b.on("Task.getEditing2_2", q -> pageOf(mine(q, 0, 4), q.i("pageIndex"), q.i("pageSize")));
        b.on("Task.getShow2_2", q -> pageOf(mine(q, 2), q.i("pageIndex"), q.i("pageSize")));
        b.on("Task.getSale2_2", q -> {
            List<M> l = mine(q, 3);
            l.sort((x, y) -> y.s("tradeTime").compareTo(x.s("tradeTime")));
            return pageOf(l, q.i("pageIndex"), q.i("pageSize"));
        });
        b.on("Task.stateCount2_6", q -> m("showingCount", mine(q, 2).size(), "soldCount", mine(q, 3).size(), "editingCount", mine(q, 0, 4).size()));
        b.on("Task.QueryCarList", q -> keyset(q, filter(mine(q, q.has("itype") ? q.i("itype") : 2),
                c -> fullModel(c).contains(q.s("search_content")) || c.s("vin").contains(q.s("search_content"))), this::row));
        // the 4-tab stock manager's legacy names; its rows show 1 pending, 2 showing, 3 sold, 4 refused
        b.on("Task.getShow", q -> keyset(q, mine(q, 2), this::row));
        b.on("Task.getPending", q -> keyset(q, mine(q, 0, 4), c -> row(c).p("_state", 1)));
        b.on("Task.getSale", q -> keyset(q, mine(q, 3), this::row));
        b.on("Task.getRefuse", q -> keyset(q, mine(q, 5), c -> row(c).p("_state", 4)));
        b.on("Task.onShelf", b.routes.get("Task.onShelf2_2"));
        b.on("Task.offShelf", b.routes.get("Task.offShelf2_2"));
        b.on("Task.outStore", q -> { own(q, q.i("car_id")).p("_state", 4); return "退库成功"; });
        b.on("Task.deleteRefuse", q -> {
            M c = own(q, q.i("car_id"));
            if (c.i("_state") != 5) throw fail("只能删除拒收车辆");
            b.cars.remove(c.i("id"));
            return "删除成功";
        });
        b.on("Task.sharePic", q -> {
            M c = own(q, q.i("carid"));
            String reg = regDate(c);
            return share(details(c), fullModel(c), reg.isEmpty() ? "" : reg.substring(0, 4), c.s("show_price"),
                    b.company(q).s("name") + " 电话：" + q.u.s("tel"));
        });
        b.on("Task.GetFinancialPlan2_1", q -> {
            M c = own(q, q.i("car_id"));
            int months = 12 * Math.max(1, Math.min(3, q.i("period")));
            List<M> l = new ArrayList<>();
            for (M p : plansOf(b.company(q).i("id"), b.company(q).s("type").equals("新车") ? 1 : 2)) {
                double[] r = loan(p, c.d("show_price"), q.d("loan"), months);
                l.add(m("planName", p.s("_name"), "firstPay", f2(r[1]) + "万", "monthlyPayment", Math.round(r[2]) + "元", "rze", f2(r[0]) + "万"));
            }
            return l;
        });

        // ---- peers and local ----
        // Guests see it too (the rows have their own login gate); without a known place, the caller's
        // city, or for a guest the default one, as Task.QueryLocalSelling's.
        b.pub("Task.QueryPeerSelling2_6", q -> {
            M where = q.has("cityid") ? Catalog.region(q.i("cityid")) : Catalog.regionByName(q.s("city"));
            if (where == null) where = Catalog.regionByName(q.s("province"));
            boolean found = where != null;
            if (where == null) where = q.u == null ? Catalog.regionByName("广州市") : Catalog.region(b.company(q).i("cityid"));
            List<M> l = peers(q, where == null ? 0 : where.i("id"));
            return pageOf(l, q.i("pageIndex"), q.i("pageSize")).p("total", "" + l.size()).p("locatId", where == null ? 0 : where.i("id"))
                    .p("locatName", where == null ? "全国" : where.s("name")).p("isCityId", where != null && where.i("level") == 1 ? 1 : 0)
                    .p("isLocatInputFind", found ? 1 : 0);
        });
        b.on("Task.QueryPeerCarInfo", q -> {
            M c = b.cars.get(q.i("carid"));
            if (c == null || (c.i("_state") != 2 && c.i("companyId") != b.company(q).i("id"))) throw fail("车辆已下架");
            return details(c).p("model", fullModel(c)); // as the peer list shows it
        });
        b.on("Task.getBrandOnPeerSearch", q -> {
            Set<Integer> ids = new HashSet<>();
            for (M c : shelf()) ids.add(c.i("brand_id"));
            return brandGroups(ids);
        });
        b.on("Task.getCityOnPeerSearch", q -> {
            Set<Integer> ids = new HashSet<>();
            for (M c : shelf()) ids.add(Catalog.cityOf(c.i("cityid")));
            return regionsOf(ids);
        });
        b.pub("Task.QueryLocalSelling", q -> {
            M where = Catalog.regionByName(q.has("city") ? q.s("city") : "广州市");
            if (where == null) where = Catalog.regionByName(q.has("province") ? q.s("province") : "广东省");
            int id = where == null ? 0 : where.i("id");
            List<M> rows = new ArrayList<>();
            for (M c : BackendServer.page(peers(q, id), 1, 10))
                rows.add(m("id", c.i("id"), "thumbnail", c.s("thumbnail"), "model", fullModel(c), "reg_date", regDate(c),
                        "mileage", c.s("mileage"), "displacement", displacement(c), "show_price", c.s("show_price"), "car_pricing", pricing(c)));
            return m("locatId", id, "isCityId", where != null && where.i("level") == 1 ? 1 : 0,
                    "locatName", where == null ? "" : where.s("name"), "detail", rows);
        });
        b.on("Task.getCompanySelling", q -> {
            M co = b.companies.get(q.i("company_id"));
            if (co == null) throw fail("车行不存在");
            List<M> l = new ArrayList<>();
            for (M c : shelf()) if (c.i("companyId") == co.i("id")) l.add(0, c);
            List<M> rows = new ArrayList<>();
            for (M c : BackendServer.page(l, q.i("pageIndex"), q.i("pageSize")))
                rows.add(m("id", c.s("id"), "model", fullModel(c), "show_price", c.s("show_price"), "car_prcing", pricing(c),
                        "reg_date", regDate(c), "mileage", c.s("mileage"), "displacement", displacement(c),
                        "stock_place", c.s("stock_place"), "thumbnail", c.s("thumbnail")));
            return m("logoUrl", co.s("logo"), "name", co.s("name"), "phone", co.s("kf_tel"),
                    "location", co.s("province") + co.s("city") + co.s("area") + co.s("address"), "count", l.size(), "sellingList", rows);
        });

        // ---- platform stock ----
        String[] lists = {"queryPlatFormNewCar2_2", "queryPlatFormUsedCar2_2", "queryPlatFormDisposalCar"};
        String[] details = {"queryNewCarDetail2_2", "queryUsedCarDetail2_2", "queryDisposalCarDetail"};
        for (int k = 1; k <= 3; k++) {
            int kind = k;
            b.pub("Task." + lists[k - 1], q -> {
                List<M> l = platform(q, kind);
                return pageOf(l, q.i("pageIndex"), q.i("pageSize")).p("total", "" + l.size());
            });
            b.pub("Task." + details[k - 1], q -> platCar(q, kind));
        }
        b.pub("Task.getBrandOnSearch", q -> {
            Set<Integer> ids = new HashSet<>();
            for (M c : b.plat.values()) if (c.i("kind") == q.i("itype")) ids.add(c.i("brandId"));
            return brandGroups(ids);
        });
        b.pub("Task.getCityOnSearch", q -> {
            Set<Integer> ids = new HashSet<>();
            for (M c : b.plat.values()) if (c.i("kind") == q.i("itype")) ids.add(c.i("cityId"));
            return regionsOf(ids);
        });
        b.pub("Task.getTagOnSearch", q -> {
            List<M> l = new ArrayList<>();
            for (M t : Catalog.TAGS) l.add(m("id", t.i("id"), "title", t.s("title"), "name", t.s("title")));
            return l;
        });
        b.pub("Task.sharePlatformCarPic", q -> {
            M c = b.plat.get(q.i("carid"));
            if (c == null) throw fail("车辆不存在");
            return share(c, c.s("model"), c.s("regdate").isEmpty() ? "" : c.s("regdate").substring(0, 4), c.s("salesprice"),
                    "客服电话：" + Catalog.SERVICE_TEL);
        });
        b.pub("Task.getPlatformNewCar2_1", q -> keyset(q, filter(b.plat.values(), c -> c.i("kind") == 1), this::platRow));
        b.pub("Task.getPlatformUsedCar", q -> keyset(q, filter(b.plat.values(), c -> c.i("kind") == 2), this::platRow));
        b.pub("Task.queryPlatFormNewCar2_1", q -> keyset(q, platform(q, 1), this::platRow));
        b.pub("Task.queryPlatFormUsedCar", q -> keyset(q, platform(q, 2), this::platRow));
        b.pub("Task.platformNewCarFinancialPlan", q -> {
            M c = b.plat.get(q.i("car_id"));
            if (c == null) throw fail("车辆不存在");
            M r = m();
            Set<String> loans = new HashSet<>();
            for (int months : new int[]{12, 24, 36}) {
                List<M> l = new ArrayList<>();
                for (M p : plansOf(0, c.i("kind") == 1 ? 1 : 2)) {
                    double[] x = loan(p, c.d("salesprice"), q.d("loan"), months);
                    loans.add(f2(x[0]));
                    l.add(m("id", p.s("id"), "planName", p.s("_name"), "firstPay", Math.round(x[1] / c.d("salesprice") * 100) + "%",
                            "monthlyPayment", "" + Math.round(x[2]), "des", p.s("des"), "tags", p.s("tags")));
                }
                r.p("" + months, l);
            }
            // the app hands this loan to every plan's detail: given only when it is the same for all plans
            return r.p("actualLoan", loans.size() == 1 ? loans.iterator().next() : "");
        });
        b.pub("Task.platformNewCarFinancialPlanDetail", q -> {
            M c = b.plat.get(q.i("car_id"));
            if (c == null) throw fail("车辆不存在");
            M p = plan(q, 0), r = m();
            double actual = 0;
            for (int months : new int[]{12, 24, 36}) {
                double[] x = loan(p, c.d("salesprice"), q.d("loan"), months);
                actual = x[0];
                r.p("" + months, m("loanInterest", "" + Math.round(x[3]), "monthlyPayment", "" + Math.round(x[2]), "firstPay", f2(x[1])));
            }
            List<M> extra = new ArrayList<>();
            for (Object it : ((Map<?, ?>) p.get("extra")).values()) {
                M e = b.gson.fromJson(b.gson.toJsonTree(it), M.class);
                extra.add(m("name", e.s("name"), "val", e.s("val") + (e.s("israte").equals("1") ? "%" : "元")));
            }
            return r.p("loanBase", "裸车价").p("planName", p.s("_name")).p("extra", extra).p("actualLoan", f2(actual))
                    .p("sqtj", p.s("sqtj")).p("sxcl", p.s("sxcl")).p("des", p.s("des"));
        });

        // ---- finance plan management ----
        b.on("Task.GetFinancialPlanList2_1", q -> {
            List<M> l = new ArrayList<>();
            for (M p : plansOf(b.company(q).i("id"), q.i("itype")))
                l.add(m("id", p.s("id"), "_name", p.s("_name"), "company", p.s("company"), "rate12", p.s("rate12"), "rate24", p.s("rate24"),
                        "rate36", p.s("rate36"), "firstPay", p.s("firstPay_int"), "_limit", p.s("_limit"), "isdefault", p.i("isdefault")));
            return l;
        });
        b.on("Task.GetFinancialPlanInfo2_1", q -> plan(q, b.company(q).i("id")).without("cid"));
        b.on("Task.EditFinancialPlan2_1", q -> {
            int cid = b.company(q).i("id"), add = q.i("add");
            if (add == -1) {
                M p = plan(q, cid);
                if (p.s("isdefault").equals("1")) throw fail("默认方案不能删除");
                b.plans.remove(p.i("id"));
                return "ok";
            }
            M p = add == 1 ? m("id", "" + b.next(), "cid", cid) : plan(q, cid);
            p.p("_name", q.need("planName", "请输入方案名称")).p("company", q.s("companyName")).p("rate12", q.s("yearRate12"))
                    .p("rate24", q.s("yearRate24")).p("rate36", q.s("yearRate36")).p("h_rate", q.s("yearRate36")).p("_limit", q.s("maxLoan"))
                    .p("isdefault", q.s("isdefault").equals("1") ? "1" : "0").p("car_type", q.i("car_type")).p("finance_type", q.i("finance_type"))
                    .p("base_type", q.s("base_type")).p("base_itype", q.i("base_type")).p("firstPay", q.d("firstPay"))
                    .p("firstPay_int", q.i("firstPay")).p("end_rate", q.s("end_rate"))
                    .p("extra", q.has("extra") ? b.gson.fromJson(q.s("extra"), M.class) : m())
                    .p("sqtj", q.s("sqtj")).p("sxcl", q.s("sxcl")).p("des", q.s("des")).p("tags", q.s("tags"));
            b.plans.put(p.i("id"), p);
            if (p.s("isdefault").equals("1"))
                for (M o : plansOf(cid, p.i("car_type"))) if (o != p) o.p("isdefault", "0");
            return "ok";
        });
        b.on("Task.setDefaultFinancePlan", q -> {
            M p = plan(q, b.company(q).i("id"));
            boolean on = q.s("isdefault").equals("1");
            if (on) for (M o : plansOf(p.i("cid"), p.i("car_type"))) o.p("isdefault", "0");
            p.p("isdefault", on ? "1" : "0");
            return "ok";
        });
        b.pub("Task.getLoanBase", q -> Catalog.rows("1,商家版评估价;2,车辆售价;3,新车指导价", "id", "name")); // AddBankActivity's baseType (the first without its brand prefix)
        b.on("Task.getFinancialTag", q -> {
            List<M> l = new ArrayList<>();
            for (M t : Catalog.rows("1,低首付;2,审批快;3,无抵押;4,免息", "id", "des")) l.add(t.p("canChange", t.i("id") > 2));
            return l;
        });

        // ---- shops (legacy) ----
        BackendServer.H shops = q -> {
            List<M> l = new ArrayList<>();
            for (M s : b.stores) if (s.i("cid") == b.company(q).i("id")) l.add(s.without("cid"));
            l.sort((x, y) -> y.i("isDefault") - x.i("isDefault")); // the app shows the first row as the default store
            return l;
        };
        b.on("Task.getShop", shops);
        b.on("Task.getShopOnQuerySelling", shops);
        b.on("Task.editShop", q -> {
            int cid = b.company(q).i("id");
            M s = null;
            for (M x : b.stores) if (x.i("cid") == cid && x.s("id").equals(q.s("shopid"))) s = x;
            if (q.i("istate") == 0) {
                if (s == null) throw fail("门店不存在");
                b.stores.remove(s);
                return "ok";
            }
            if (s == null) b.stores.add(s = m("id", "" + b.next(), "cid", cid));
            boolean def = q.s("isdefault").equals("1");
            if (def) for (M x : b.stores) if (x.i("cid") == cid) x.p("isDefault", 0);
            s.p("name", q.need("name", "请输入门店名称")).p("isDefault", def ? 1 : 0);
            return "ok";
        });

        // ---- home ----
        b.pub("Task.getBanner2_5", q -> Catalog.banners(b));
        b.on("Task.visitBanner", q -> { b.count("banner:" + q.s("bannerid")); return "ok"; });
        b.pub("Task.getAgreement_3_0_2", q -> m("userAgr", b.page("doc/userAgr"), "payAgr", b.page("doc/payAgr"),
                "payIntro", b.page("doc/payIntro"), "privacyPolicy", b.page("doc/privacyPolicy")));
        b.on("Task.getMainPageIncreaseCount2_5", q -> (int) shelf().stream()
                .filter(c -> c.i("companyId") != q.u.i("companyId") && toD(c.get("shelfAt")) > toD(q.u.get("lastRead"))).count());
        b.on("Task.mainPageIncreaseCountRead", q -> { q.u.p("lastRead", System.currentTimeMillis()); return "ok"; });
    }
}
