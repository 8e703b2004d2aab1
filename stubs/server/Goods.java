package server;


import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Members.GSON;
import static server.Members.amount;
import static server.Members.idOr0;
import static server.Members.inStore;
import static server.Members.money;
import static server.Members.now;
import static server.Members.on;
import static server.Members.page;
import static server.Members.same;
import static server.Members.text;

/**
 * The endpoints of the goods catalogue, stock, sales and material usage. Tables
 * (amounts are texts with two decimals, times "yyyy-MM-dd HH:mm:ss"):
 * <ul>
 * <li>goods_category: store_id, name, parent_id (0 for a top category; two levels);</li>
 * <li>goods: store_id, cat_id (a category), name, small_name, buying_price, market_price, royalty,
 * assist_royalty, is_sell ("1" sold to customers), specs (a spec's fullname), volume, picture_id (Profile's media),
 * status (1; 0 deleted), stock (the count in stock), created_at;</li>
 * <li>goods_specs: fullname; the platform's specs, there from the start;</li>
 * <li>goods_instock: store_id, user_id, goods_id, goods_name, count, price, created_at;</li>
 * <li>goods_sale: store_id, user_id (who sold), bill_id (0 for a direct sale), payment, remark,
 * items (List of {goods_id, count, price, barber_id, assistant_id}), buying_sum, market_sum,
 * real_price, royalty (the seller's), created_at; a sale takes its counts off the goods' stock;</li>
 * <li>goods_use: store_id, user_id, items (List of {goods_id, percent}), created_at;</li>
 * <li>bill (rows this group adds to the shared bills, read as the Bill bean): store_id, category 3,
 * type 3, status (0 waiting, 1 paid), amount, receipts (the amount while waiting), payment, order_no, user_id, items (as for
 * goods_sale, each also with service_id = goods_id and service_name = the goods' name, as Billing
 * shows bill items), created_at, pay_time; the cashier pays it with goods_sale.</li>
 * </ul>
 */
class Goods {

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table categories = data.table("goods_category");
        Data.Table goods = data.table("goods");
        Data.Table specs = data.table("goods_specs");
        for (String spec : new String[]{"瓶", "支", "盒", "袋", "套"}) {
            specs.insert("fullname", spec);
        }
        Data.Table instock = data.table("goods_instock");
        Data.Table sales = data.table("goods_sale");
        Data.Table uses = data.table("goods_use");
        Data.Table bills = data.table("bill");

        // catalogue
        on(server, "get_goods_category_list", call -> {
            long store = call.id("store_id");
            List<Object> tree = new ArrayList<>();
            for (Map<String, Object> top : categories.where(c -> same(c.get("store_id"), store) && same(c.get("parent_id"), 0))) {
                Map<String, Object> view = new LinkedHashMap<>(top);
                List<Object> children = new ArrayList<>(categories.where(c -> same(c.get("parent_id"), top.get("id"))));
                view.put("children", children);
                tree.add(view);
            }
            return tree;
        });
        on(server, "create_goods_category", call -> {
            long store = call.id("store_id");
            long parent = idOr0(call.param("parent_id"));
            if (parent != 0 && (categories.get(parent) == null || !same(categories.get(parent).get("parent_id"), 0))) {
                throw new ReplacementServer.Fail("上级类目不存在");
            }
            return categories.insert("store_id", store, "name", call.require("name"), "parent_id", parent).get("id");
        });
        on(server, "edit_goods_category", call -> {
            category(data, call).put("name", call.require("name"));
            return null;
        });
        on(server, "del_goods_category", call -> {
            Map<String, Object> category = category(data, call);
            if (!categories.where(c -> same(c.get("parent_id"), category.get("id"))).isEmpty()
                    || !goods.where(g -> same(g.get("cat_id"), category.get("id")) && same(g.get("status"), 1)).isEmpty()) {
                throw new ReplacementServer.Fail("该类目下还有类目或商品，不能删除");
            }
            categories.delete((Long) category.get("id"));
            return null;
        });
        on(server, "common/get_goods_specs", call -> specs.where(s -> true));
        on(server, "get_goods_list_search", call -> {
            long store = call.id("store_id");
            String first = text(call.param("f_class"));
            String second = text(call.param("s_class"));
            String keywords = text(call.param("keywords"));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> category : categories.where(c -> same(c.get("store_id"), store))) {
                boolean wanted = first.isEmpty() || first.equals("0")
                        || (second.isEmpty() || second.equals("0") ? first.equals(String.valueOf(category.get("id"))) || same(category.get("parent_id"), first)
                        : second.equals(String.valueOf(category.get("id"))));
                List<Object> of = new ArrayList<>();
                for (Map<String, Object> g : goods.where(g -> same(g.get("cat_id"), category.get("id")) && same(g.get("status"), 1)
                        && (String.valueOf(g.get("name")).contains(keywords) || String.valueOf(g.get("small_name")).contains(keywords)))) {
                    of.add(goodsView(data, g));
                }
                if (wanted && (keywords.isEmpty() || !of.isEmpty())) {
                    Map<String, Object> view = new LinkedHashMap<>(category);
                    view.put("goods", of);
                    found.add(view);
                }
            }
            return found;
        });
        on(server, "create_goods", call -> {
            Map<String, Object> row = goods.insert("store_id", call.id("store_id"), "status", 1, "stock", 0, "created_at", now());
            return editGoods(data, call, row).get("id");
        });
        on(server, "edit_goods", call -> editGoods(data, call, goods(data, call)).get("id"));
        on(server, "del_goods", call -> {
            goods(data, call).put("status", 0);
            return null;
        });

        // stock in
        on(server, "goods_instock", call -> {
            Map<String, Object> row = goods(data, call);
            int count = (int) call.id("count");
            if (count <= 0) {
                throw new ReplacementServer.Fail("入库数量有误");
            }
            row.put("stock", (Integer) row.get("stock") + count);
            instock.insert("store_id", row.get("store_id"), "user_id", call.user().get("id"), "goods_id", row.get("id"),
                    "goods_name", row.get("name"), "count", String.valueOf(count), "price", amount(call.require("price")), "created_at", now());
            return row.get("stock");
        });
        on(server, "goods_instock_record", call -> {
            long store = call.id("store_id");
            List<Map<String, Object>> of = instock.where(r -> same(r.get("store_id"), store));
            Collections.reverse(of);
            return page(call, of, r -> {
                Map<String, Object> view = new LinkedHashMap<>(r);
                view.put("goods", goodsView(data, goods.get((Long) r.get("goods_id"))));
                return view;
            });
        });

        // sell or pick through a cart
        on(server, "get_sell_goods_list", call -> {
            long store = call.id("store_id");
            String keywords = text(call.param("keywords"));
            return page(call, goods.where(g -> same(g.get("store_id"), store) && same(g.get("status"), 1) && "1".equals(g.get("is_sell"))
                    && String.valueOf(g.get("name")).contains(keywords)), g -> {
                Map<String, Object> view = goodsView(data, g);
                int sold = 0;
                for (Map<String, Object> sale : sales.where(s -> same(s.get("store_id"), store))) {
                    for (Map<String, Object> item : items(sale.get("items"))) {
                        sold += same(item.get("goods_id"), g.get("id")) ? count(item.get("count")) : 0;
                    }
                }
                view.put("goods_order_count", String.valueOf(sold));
                return view;
            });
        });
        on(server, "create_goods_bill", call -> {
            long store = call.id("store_id");
            List<Map<String, Object>> items = cart(data, store, call.require("goods"));
            double sum = 0;
            for (Map<String, Object> item : items) {
                sum += Double.parseDouble(String.valueOf(item.get("price"))) * count(item.get("count"));
            }
            for (Map<String, Object> item : items) {
                item.put("service_id", item.get("goods_id"));
                item.put("service_name", goods.get((Long) item.get("goods_id")).get("name"));
            }
            return bills.insert("store_id", store, "category", 3, "type", 3, "status", 0, "amount", money(sum), "receipts", money(sum),
                    "payment", "", "order_no", "G" + System.nanoTime(), "user_id", call.user().get("id"), "items", items,
                    "created_at", now(), "pay_time", null).get("id");
        });
        on(server, "create_pay_goods_bill", call -> {
            long store = call.id("store_id");
            List<Map<String, Object>> items = cart(data, store, call.require("goods"));
            return sell(data, call, store, 0L, items).get("id");
        });
        on(server, "goods_sale", call -> {
            long store = call.id("store_id");
            if (call.param("bill_id") != null) {
                Map<String, Object> bill = bills.get(call.id("bill_id"));
                if (bill == null || !same(bill.get("type"), 3) || !same(bill.get("status"), 0) || !same(bill.get("store_id"), store)) {
                    throw new ReplacementServer.Fail("账单不存在或已处理");
                }
                Map<String, Object> sale = sell(data, call, store, (Long) bill.get("id"),
                        call.param("goods") == null ? items(bill.get("items")) : cart(data, store, call.param("goods")));
                bill.put("status", 1);
                bill.put("receipts", sale.get("real_price"));
                bill.put("payment", sale.get("payment"));
                bill.put("pay_time", now());
                return sale.get("id");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goods_id", call.require("goods_id"));
            item.put("count", call.id("count"));
            item.put("price", money(Double.parseDouble(amount(call.require("real_price"))) / Math.max(1, call.id("count"))));
            item.put("barber_id", call.user().get("id"));
            List<Map<String, Object>> one = new ArrayList<>();
            one.add(item);
            return sell(data, call, store, 0L, cart(data, store, GSON.toJson(one))).get("id");
        });
        on(server, "get_myself_goods_sale_record", call -> saleRecord(data, call, call.user().get("id")));
        on(server, "get_store_goods_sale_record", call -> saleRecord(data, call, null));

        // material usage
        on(server, "goods_use", call -> {
            long store = call.id("store_id");
            List<Map<String, Object>> items = items(GSON.fromJson(call.require("goods_data"), List.class));
            if (items.isEmpty()) {
                throw new ReplacementServer.Fail("请选择商品");
            }
            for (Map<String, Object> item : items) {
                Map<String, Object> row = goods.get(idOr0(String.valueOf(item.get("goods_id"))));
                if (row == null || !same(row.get("store_id"), store) || count(item.get("percent")) <= 0) {
                    throw new ReplacementServer.Fail("商品不存在");
                }
            }
            return uses.insert("store_id", store, "user_id", call.user().get("id"), "items", items, "created_at", now()).get("id");
        });
        on(server, "get_myself_use_goods_record", call -> {
            long store = call.id("store_id");
            Object me = call.user().get("id");
            List<Map<String, Object>> of = uses.where(u -> same(u.get("store_id"), store) && same(u.get("user_id"), me));
            Collections.reverse(of);
            return page(call, of, u -> {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("created_at", u.get("created_at"));
                List<Object> details = new ArrayList<>();
                for (Map<String, Object> item : items(u.get("items"))) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("goods", goodsView(data, goods.get(idOr0(String.valueOf(item.get("goods_id"))))));
                    detail.put("percent", String.valueOf(count(item.get("percent"))));
                    details.add(detail);
                }
                view.put("goods_use_detail", details);
                return view;
            });
        });
    }

    private static Map<String, Object> category(Data data, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> category = data.table("goods_category").get(call.id("category_id"));
        if (category == null || !inStore(call, category)) {
            throw new ReplacementServer.Fail("类目不存在");
        }
        return category;
    }

    private static Map<String, Object> goods(Data data, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> row = data.table("goods").get(call.id("goods_id"));
        if (row == null || !inStore(call, row) || !same(row.get("status"), 1)) {
            throw new ReplacementServer.Fail("商品不存在");
        }
        return row;
    }

    private static Map<String, Object> editGoods(Data data, ReplacementServer.Call call, Map<String, Object> row) throws ReplacementServer.Fail {
        Map<String, Object> category = data.table("goods_category").get(call.id("cat_id"));
        if (category == null || !inStore(call, category)) {
            throw new ReplacementServer.Fail("请选择类目");
        }
        boolean sell = "1".equals(call.param("is_sell"));
        row.put("cat_id", category.get("id"));
        row.put("name", call.require("name"));
        row.put("small_name", call.require("small_name"));
        row.put("buying_price", amount(call.require("buying_price")));
        row.put("specs", text(call.param("specs")));
        row.put("volume", call.require("volume"));
        row.put("is_sell", sell ? "1" : "0");
        row.put("market_price", sell ? amount(call.require("market_price")) : "0.00");
        row.put("royalty", sell ? amount(call.require("royalty")) : "0.00");
        row.put("assist_royalty", sell ? amount(call.require("assist_royalty")) : "0.00");
        row.put("picture_id", text(call.param("image")));
        return row;
    }

    /** The goods as GoodsBean reads it: its picture, category and stock. */
    static Map<String, Object> goodsView(Data data, Map<String, Object> row) {
        if (row == null) {
            return null;
        }
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.put("assistant_royalty", row.get("assist_royalty"));
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("id", "");
        none.put("image", "");
        Map<String, Object> picture = Profile.mediaView(data.table("media"), row.get("picture_id"));
        view.put("image", picture == null ? none : picture);
        Map<String, Object> category = new LinkedHashMap<>(data.table("goods_category").get((Long) row.get("cat_id")));
        category.put("parent", data.table("goods_category").get(idOr0(String.valueOf(category.get("parent_id")))));
        view.put("goods_category", category);
        Map<String, Object> stock = new LinkedHashMap<>();
        stock.put("count", row.get("stock"));
        view.put("goods_stock", stock);
        view.put("count", String.valueOf(row.get("stock")));
        return view;
    }

    /** The posted goods rows, each a goods of the store with a count of 1 or more that its stock holds. */
    private static List<Map<String, Object>> cart(Data data, long store, String json) throws ReplacementServer.Fail {
        List<Map<String, Object>> items = items(GSON.fromJson(json, List.class));
        if (items.isEmpty()) {
            throw new ReplacementServer.Fail("请选择商品");
        }
        for (Map<String, Object> item : items) {
            Map<String, Object> row = data.table("goods").get(idOr0(String.valueOf(item.get("goods_id")).replaceAll("\\.0$", "")));
            if (row == null || !same(row.get("store_id"), store) || !same(row.get("status"), 1)) {
                throw new ReplacementServer.Fail("商品不存在");
            }
            if (count(item.get("count")) <= 0) {
                throw new ReplacementServer.Fail("商品数量有误");
            }
            if ((Integer) row.get("stock") < count(item.get("count"))) {
                throw new ReplacementServer.Fail(row.get("name") + " 库存不足");
            }
            item.put("goods_id", row.get("id"));
            item.put("count", count(item.get("count")));
            item.put("price", amount(String.valueOf(item.get("price"))));
            item.put("barber_id", (long) Double.parseDouble(String.valueOf(item.getOrDefault("barber_id", 0))));
            item.put("assistant_id", (long) Double.parseDouble(String.valueOf(item.getOrDefault("assistant_id", 0))));
        }
        return items;
    }

    /** Sells the rows: their counts leave the stock, and a sale record is kept. */
    private static Map<String, Object> sell(Data data, ReplacementServer.Call call, long store, long billId, List<Map<String, Object>> items)
            throws ReplacementServer.Fail {
        int payment = (int) call.id("payment");
        double buying = 0, market = 0, real = 0, royalty = 0;
        for (Map<String, Object> item : items) {
            Map<String, Object> row = data.table("goods").get((Long) item.get("goods_id"));
            if ((Integer) row.get("stock") < count(item.get("count"))) {
                throw new ReplacementServer.Fail(row.get("name") + " 库存不足");
            }
        }
        for (Map<String, Object> item : items) {
            Map<String, Object> row = data.table("goods").get((Long) item.get("goods_id"));
            int count = count(item.get("count"));
            row.put("stock", (Integer) row.get("stock") - count);
            buying += Double.parseDouble(row.get("buying_price").toString()) * count;
            market += Double.parseDouble(row.get("market_price").toString()) * count;
            real += Double.parseDouble(item.get("price").toString()) * count;
            royalty += Double.parseDouble(row.get("royalty").toString()) * count;
        }
        Map<String, Object> first = items.get(0);
        return data.table("goods_sale").insert("store_id", store, "user_id", call.user().get("id"), "bill_id", billId,
                "goods_id", first.get("goods_id"), "payment", payment, "remark", text(call.param("remark")), "items", items,
                "buying_price", data.table("goods").get((Long) first.get("goods_id")).get("buying_price"),
                "market_price", data.table("goods").get((Long) first.get("goods_id")).get("market_price"),
                "buying_sum", money(buying), "market_sum", money(market), "real_price", money(real), "royalty", money(royalty),
                "created_at", now());
    }

    private static Object saleRecord(Data data, ReplacementServer.Call call, Object userId) throws ReplacementServer.Fail {
        long store = call.id("store_id");
        List<Map<String, Object>> of = data.table("goods_sale").where(s -> same(s.get("store_id"), store)
                && (userId == null || same(s.get("user_id"), userId)));
        Collections.reverse(of);
        return page(call, of, s -> {
            Map<String, Object> view = new LinkedHashMap<>(s);
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> item : items(s.get("items"))) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("goods", goodsView(data, data.table("goods").get((Long) item.get("goods_id"))));
                line.put("price", item.get("price"));
                line.put("count", String.valueOf(item.get("count")));
                lines.add(line);
            }
            view.put("items", lines);
            return view;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Object list) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                items.add((Map<String, Object>) o);
            }
        }
        return items;
    }

    private static int count(Object value) {
        return (int) Double.parseDouble(String.valueOf(value));
    }
}
