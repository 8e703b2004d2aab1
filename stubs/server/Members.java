package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of member-card types, member cards, their bills and flows, old
 * members' transfer, backups. Tables (amounts are texts with two decimals, times "yyyy-MM-dd HH:mm:ss"):
 * <ul>
 * <li>card_type: store_id, category (1 time card, 2 recharge card), name, status (1 on, 0 off), skin,
 * price, count (uses a time card buys), present (what a recharge card adds free), discount_way,
 * royalty, assisant_royalty, recharge_main_royalty, recharge_assist_royalty, is_general (1: every
 * service), services (List of {service_id, discount: the 折 as posted, "8.5"; "10" none}), created_at;</li>
 * <li>member_card: store_id, card_type_id, name, mobile, sex, attribute (the type's category),
 * balance (money left, recharge card), count (uses left, time card), status (0 not paid yet, 1 in use),
 * user_id (who issued it), created_time, transferred (1: moved from the old system);</li>
 * <li>member_card_flow: store_id, member_card_id, price (signed text: "+" paid in, "-" charged),
 * items (List of {consumption_name, count, barber_name, assistant_name}), payment, main_recommend,
 * assist_recommend (user ids), royalty (the main recommender's), created_at;</li>
 * <li>bill (rows this group adds to the shared bills, read as the Bill bean): store_id, category 2,
 * type (4 open a card, 5 recharge a card), status (0 waiting, 1 paid), amount, receipts (the amount while waiting), payment,
 * order_no, member_card_id, user_id (who made it), main_recommend, assist_recommend, created_at,
 * pay_time; {@link #cardView} gives its member_card;</li>
 * <li>member_backup: store_id, name (the file's, served at member_backup/name), count, created_at.</li>
 * </ul>
 * For billing: {@link #charge} takes services (bill_info items) off a member card or refuses.
 */
class Members {

    static final Gson GSON = new Gson();

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table types = data.table("card_type");
        Data.Table cards = data.table("member_card");
        Data.Table flows = data.table("member_card_flow");
        Data.Table bills = data.table("bill");

        // card types
        on(server, "get_card_type_list_page", call -> {
            long store = call.id("store_id");
            String status = call.param("status");
            String keywords = text(call.param("keywords"));
            return page(call, types.where(t -> same(t.get("store_id"), store)
                    && ("1".equals(status) ? same(t.get("status"), 1) : true)
                    && String.valueOf(t.get("name")).contains(keywords)), t -> typeView(data, t));
        });
        on(server, "get_card_type_app", call -> typeView(data, type(data, call)));
        on(server, "create_card_type", call -> {
            Map<String, Object> type = types.insert("store_id", call.id("store_id"), "status", 1, "created_at", now());
            return typeView(data, editType(call, type));
        });
        on(server, "edit_card_type", call -> typeView(data, editType(call, type(data, call))));
        on(server, "switch_card_type", call -> {
            type(data, call).put("status", (int) call.id("status") == 1 ? 1 : 0);
            return null;
        });
        on(server, "del_card_type", call -> {
            Map<String, Object> type = type(data, call);
            if (!cards.where(c -> same(c.get("card_type_id"), type.get("id"))).isEmpty()) {
                throw new ReplacementServer.Fail("已有会员办理此卡，不能删除");
            }
            types.delete((Long) type.get("id"));
            return null;
        });
        on(server, "get_type_member_card_num", call -> {
            Map<String, Object> type = type(data, call);
            List<Map<String, Object>> of = cards.where(c -> same(c.get("card_type_id"), type.get("id")) && same(c.get("status"), 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("all_num", String.valueOf(of.size()));
            result.put("exhausted_num", String.valueOf(of.stream().filter(c -> left(c) <= 0).count()));
            return result;
        });
        on(server, "get_take_card_list", call -> {
            Map<String, Object> type = type(data, call);
            List<Map<String, Object>> opened = flows.where(f -> "open".equals(f.get("kind"))
                    && cards.get((Long) f.get("member_card_id")) != null
                    && same(cards.get((Long) f.get("member_card_id")).get("card_type_id"), type.get("id")));
            return page(call, opened, f -> {
                Map<String, Object> take = new LinkedHashMap<>();
                take.put("card", cardView(data, (Long) f.get("member_card_id")));
                take.put("user", userInfo(data, (Long) f.get("main_recommend")));
                take.put("created_at", f.get("created_at"));
                take.put("payment", f.get("payment"));
                take.put("real_amount", f.get("price").toString().substring(1));
                Map<String, Object> royalty = new LinkedHashMap<>();
                royalty.put("amount", f.get("royalty"));
                take.put("royalty", royalty);
                return take;
            });
        });

        // issue a card, pending cards and my cards
        on(server, "create_member_card", call -> {
            Map<String, Object> user = call.user();
            long store = call.id("store_id");
            Map<String, Object> type = types.get(call.id("type_id"));
            if (type == null || !same(type.get("store_id"), store) || !same(type.get("status"), 1)) {
                throw new ReplacementServer.Fail("会员卡类型不可办理");
            }
            String mobile = call.require("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ReplacementServer.Fail("手机号格式不正确");
            }
            if (!cards.where(c -> same(c.get("store_id"), store) && mobile.equals(c.get("mobile"))
                    && same(c.get("card_type_id"), type.get("id"))).isEmpty()) {
                throw new ReplacementServer.Fail("该会员已办理此卡");
            }
            Map<String, Object> card = cards.insert("store_id", store, "card_type_id", type.get("id"),
                    "name", call.require("name"), "mobile", mobile, "sex", call.param("sex"), "attribute", type.get("category"),
                    "balance", "0.00", "count", 0, "status", 0, "user_id", user.get("id"), "created_time", now(), "transferred", 0);
            return cardView(data, (Long) card.get("id"));
        });
        on(server, "get_not_audited_member_card_num", call -> {
            long store = call.id("store_id");
            return cards.where(c -> same(c.get("store_id"), store) && same(c.get("status"), 0)).size();
        });
        on(server, "get_not_audited_member_card", call -> {
            Map<String, Object> user = call.user();
            long store = call.id("store_id");
            boolean mine = "1".equals(call.param("status"));
            String keywords = text(call.param("keywords"));
            return page(call, cards.where(c -> same(c.get("store_id"), store)
                    && (mine ? same(c.get("user_id"), user.get("id")) : same(c.get("status"), 0))
                    && matches(c, keywords)), c -> cardView(data, (Long) c.get("id")));
        });
        on(server, "get_barber_member_card_royalty", call -> {
            Map<String, Object> user = call.user();
            long store = call.id("store_id");
            double royalty = 0;
            for (Map<String, Object> f : flows.where(f -> same(f.get("store_id"), store) && same(f.get("main_recommend"), user.get("id")))) {
                royalty += Double.parseDouble(f.get("royalty").toString());
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("member_card_royalty", money(royalty));
            result.put("user_num", String.valueOf(cards.where(c -> same(c.get("store_id"), store)
                    && same(c.get("user_id"), user.get("id"))).size()));
            return result;
        });
        on(server, "create_member_card_bill", call -> {
            Map<String, Object> card = card(data, call, 0);
            if (!bills.where(b -> same(b.get("member_card_id"), card.get("id")) && same(b.get("status"), 0)).isEmpty()) {
                throw new ReplacementServer.Fail("该会员卡已开单，请到收银台收款");
            }
            return bill(data, call, card, 4, types.get((Long) card.get("card_type_id")).get("price").toString()).get("id");
        });
        on(server, "create_and_pay_member_card_bill", call -> {
            Map<String, Object> card = card(data, call, 0);
            // The card-opening bill waiting at the desk, if staff opened one, is the bill paid here.
            List<Map<String, Object>> waiting = bills.where(b -> same(b.get("member_card_id"), card.get("id"))
                    && same(b.get("type"), 4) && same(b.get("status"), 0));
            Map<String, Object> bill = waiting.isEmpty() ? bill(data, call, card, 4, amount(call.require("price"))) : recommend(call, waiting.get(0));
            pay(data, call, bill, card, amount(call.require("price")), text(call.param("present")));
            return bill.get("id");
        });
        on(server, "examine_member_card", call -> {
            Map<String, Object> bill = waitingBill(data, call, 4);
            Map<String, Object> card = cards.get((Long) bill.get("member_card_id"));
            pay(data, call, bill, card, amount(call.require("real_amount")), text(call.param("present")));
            return null;
        });

        // look up
        on(server, "get_member_card_list_page", call -> {
            long store = call.id("store_id");
            String keywords = text(call.param("keywords"));
            return page(call, cards.where(c -> same(c.get("store_id"), store) && same(c.get("status"), 1) && matches(c, keywords)),
                    c -> cardView(data, (Long) c.get("id")));
        });
        on(server, "get_member_card", call -> cardView(data, (Long) card(data, call, -1).get("id")));
        on(server, "get_member_card_amount", call -> {
            Map<String, Object> card = card(data, call, -1);
            double in = 0;
            for (Map<String, Object> f : flows.where(f -> same(f.get("member_card_id"), card.get("id")) && f.get("price").toString().startsWith("+"))) {
                in += Double.parseDouble(f.get("price").toString().substring(1));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            boolean time = same(card.get("attribute"), 1);
            result.put("balance", time ? String.valueOf(card.get("count")) : card.get("balance"));
            result.put("recharge_flow_sum", money(in));
            result.put("unit", time ? "次" : "元");
            return result;
        });
        on(server, "get_member_card_flow_app_new", call -> {
            Map<String, Object> card = card(data, call, -1);
            List<Map<String, Object>> of = flows.where(f -> same(f.get("member_card_id"), card.get("id")));
            java.util.Collections.reverse(of);
            return page(call, of, f -> {
                Map<String, Object> flow = new LinkedHashMap<>();
                flow.put("price", f.get("price"));
                flow.put("created_at", f.get("created_at"));
                flow.put("list", f.get("items"));
                return flow;
            });
        });
        on(server, "delete_member_card", call -> {
            Map<String, Object> card = card(data, call, -1);
            cards.delete((Long) card.get("id"));
            for (Map<String, Object> bill : bills.where(b -> same(b.get("member_card_id"), card.get("id")) && same(b.get("status"), 0))) {
                bill.put("status", 2);
            }
            return null;
        });

        // recharge
        on(server, "create_member_card_recharge_bill", call -> {
            Map<String, Object> card = card(data, call, 1);
            return bill(data, call, card, 5, types.get((Long) card.get("card_type_id")).get("price").toString()).get("id");
        });
        on(server, "create_pay_member_card_recharge_bill", call -> {
            Map<String, Object> card = card(data, call, 1);
            String amount = recharged(call);
            Map<String, Object> bill = bill(data, call, card, 5, amount);
            pay(data, call, bill, card, amount, text(call.param("present")));
            return bill.get("id");
        });
        on(server, "recharge_member_card", call -> {
            Map<String, Object> bill;
            Map<String, Object> card;
            String amount = recharged(call);
            if (call.param("bill_id") != null) {
                bill = waitingBill(data, call, 5);
                card = cards.get((Long) bill.get("member_card_id"));
            } else {
                card = card(data, call, 1);
                bill = bill(data, call, card, 5, amount);
            }
            pay(data, call, bill, card, amount, text(call.param("present")));
            return null;
        });

        // old members
        on(server, "transfer_member_card", call -> {
            Map<String, Object> user = call.user();
            long store = call.id("store_id");
            Map<String, Object> type = types.get(call.id("card_type_id"));
            if (type == null || !same(type.get("store_id"), store)) {
                throw new ReplacementServer.Fail("请选择会员卡类型");
            }
            String mobile = call.require("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ReplacementServer.Fail("手机号格式不正确");
            }
            String amount = amount(call.require("amount"));
            boolean time = same(type.get("category"), 1);
            Map<String, Object> card = cards.insert("store_id", store, "card_type_id", type.get("id"),
                    "name", call.require("name"), "mobile", mobile, "sex", call.param("sex"), "attribute", type.get("category"),
                    "balance", time ? "0.00" : amount, "count", time ? (int) Double.parseDouble(amount) : 0, "status", 1,
                    "user_id", user.get("id"), "created_time", now(), "transferred", 1);
            return cardView(data, (Long) card.get("id"));
        });
        on(server, "get_transfer_member_card_list", call -> {
            long store = call.id("store_id");
            String keywords = text(call.param("keywords"));
            return page(call, cards.where(c -> same(c.get("store_id"), store) && same(c.get("transferred"), 1) && matches(c, keywords)), c -> {
                Map<String, Object> old = new LinkedHashMap<>();
                old.put("name", c.get("name"));
                old.put("balance", same(c.get("attribute"), 1) ? String.valueOf(c.get("count")) : c.get("balance"));
                old.put("attribute", c.get("attribute"));
                old.put("created_time", c.get("created_time"));
                return old;
            });
        });
        on(server, "get_old_member_card_num", call -> {
            long store = call.id("store_id");
            List<Map<String, Object>> moved = cards.where(c -> same(c.get("store_id"), store) && same(c.get("transferred"), 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("today_num", String.valueOf(moved.stream().filter(c -> c.get("created_time").toString().startsWith(now().substring(0, 10))).count()));
            result.put("all_num", String.valueOf(moved.size()));
            return result;
        });

        // backups
        Data.Table backups = data.table("member_backup");
        on(server, "backups_member_card", call -> {
            call.user();
            long store = call.id("store_id");
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> c : cards.where(c -> same(c.get("store_id"), store))) {
                all.add(cardView(data, (Long) c.get("id")));
            }
            if (all.isEmpty()) {
                throw new ReplacementServer.Fail("本店还没有会员卡");
            }
            String time = now();
            String name = "member_cards_" + store + "_" + time.replaceAll("\\D", "") + ".json";
            backups.insert("store_id", store, "name", name, "count", String.valueOf(all.size()), "created_at", time);
            // The app downloads the file with a plain GET, without the session.
            server.on("member_backup/" + name, download -> all);
            return server.url() + "member_backup/" + name;
        });
        on(server, "get_backups_member_card", call -> {
            call.user();
            long store = call.id("store_id");
            List<Map<String, Object>> of = backups.where(b -> same(b.get("store_id"), store));
            java.util.Collections.reverse(of);
            return page(call, of, b -> b);
        });
    }

    /** Every endpoint here answers a signed-in user only. */
    static void on(ReplacementServer server, String path, ReplacementServer.Endpoint endpoint) {
        server.on(path, call -> {
            call.user();
            return endpoint.handle(call);
        });
    }

    /** The card type of the call's card_type_id in its store, or refuses. */
    private static Map<String, Object> type(Data data, ReplacementServer.Call call) throws ReplacementServer.Fail {
        call.user();
        Map<String, Object> type = data.table("card_type").get(call.id("card_type_id"));
        if (type == null || !inStore(call, type)) {
            throw new ReplacementServer.Fail("会员卡类型不存在");
        }
        return type;
    }

    private static Map<String, Object> editType(ReplacementServer.Call call, Map<String, Object> type) throws ReplacementServer.Fail {
        int category = (int) call.id("category");
        String price = amount(call.require("price"));
        type.put("category", category);
        type.put("name", call.require("name"));
        type.put("skin", (int) call.id("skin"));
        type.put("price", price);
        type.put("discount_way", call.param("discount_way"));
        type.put("count", category == 1 ? (int) call.id("count") : 0);
        type.put("present", category == 2 ? amount(text(call.param("present")).isEmpty() ? "0" : call.param("present")) : "0.00");
        type.put("royalty", amount(text(call.param("royalty")).isEmpty() ? "0" : call.param("royalty")));
        type.put("assisant_royalty", amount(text(call.param("assistant_royalty")).isEmpty() ? "0" : call.param("assistant_royalty")));
        type.put("recharge_main_royalty", text(call.param("recharge_main_royalty")));
        type.put("recharge_assist_royalty", text(call.param("recharge_assisk_royalty")));
        type.put("is_general", "1".equals(call.param("is_general")) ? 1 : 0);
        List<Map<String, String>> services = new ArrayList<>();
        if (call.param("service") != null) {
            for (Map<String, String> s : GSON.<List<Map<String, String>>>fromJson(call.param("service"), new TypeToken<List<Map<String, String>>>() {
            }.getType())) {
                if (!text(s.get("service_id")).isEmpty()) {
                    services.add(s);
                }
            }
        }
        if (services.isEmpty() && !same(type.get("is_general"), 1)) {
            throw new ReplacementServer.Fail("请选择服务");
        }
        type.put("services", services);
        return type;
    }

    /** The card type as CardTypeBean reads it, with its services and the number of cards issued. */
    static Map<String, Object> typeView(Data data, Map<String, Object> type) {
        Map<String, Object> view = new LinkedHashMap<>(type);
        view.remove("services");
        view.remove("store_id");
        List<Map<String, Object>> services = new ArrayList<>();
        for (Object o : (List<?>) type.get("services")) {
            Map<?, ?> s = (Map<?, ?>) o;
            Map<String, Object> row = data.table("service").find("id", s.get("service_id"));
            Map<String, Object> typeService = new LinkedHashMap<>();
            // posted as the 折 ("8.5"), read as ten times it (85)
            typeService.put("discount", text((String) s.get("discount")).isEmpty() ? 0 : Math.round(Double.parseDouble((String) s.get("discount")) * 10));
            typeService.put("service", row);
            services.add(typeService);
        }
        view.put("card_type_service", services);
        view.put("member_card_count", data.table("member_card").where(c -> same(c.get("card_type_id"), type.get("id"))).size());
        return view;
    }

    /** The member card as MemberCardBean reads it (for bills: a bill's member_card). */
    static Map<String, Object> cardView(Data data, long id) {
        Map<String, Object> card = data.table("member_card").get(id);
        if (card == null) {
            return null;
        }
        Map<String, Object> view = new LinkedHashMap<>(card);
        view.put("count", String.valueOf(card.get("count")));
        Map<String, Object> type = typeView(data, data.table("card_type").get((Long) card.get("card_type_id")));
        view.put("card_type", type);
        view.put("card_type_service_count", ((List<?>) type.get("card_type_service")).size());
        return view;
    }

    /**
     * Takes bill_info items (service_id, price, count) off a member card: a time card pays in uses
     * of the services its type covers, a recharge card in money. Refuses a card without enough left.
     * Returns the amount charged; the card's flow keeps the items.
     */
    static String charge(Data data, long storeId, long memberCardId, String billInfo) throws ReplacementServer.Fail {
        Map<String, Object> card = data.table("member_card").get(memberCardId);
        if (card == null || !same(card.get("store_id"), storeId) || !same(card.get("status"), 1)) {
            throw new ReplacementServer.Fail("会员卡不可用");
        }
        Map<String, Object> type = data.table("card_type").get((Long) card.get("card_type_id"));
        List<Map<String, Object>> items = GSON.fromJson(billInfo, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        int uses = 0;
        double money = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> item : items) {
            int count = (int) Double.parseDouble(String.valueOf(item.get("count")));
            String serviceId = String.valueOf(item.get("service_id")).replaceAll("\\.0$", "");
            boolean covered = same(type.get("is_general"), 1);
            double discount = 10;
            for (Object o : (List<?>) type.get("services")) {
                Map<?, ?> service = (Map<?, ?>) o;
                if (serviceId.equals(service.get("service_id"))) {
                    covered = true;
                    discount = text((String) service.get("discount")).isEmpty() ? 10 : Double.parseDouble((String) service.get("discount"));
                }
            }
            if (!covered) {
                throw new ReplacementServer.Fail("会员卡不支持服务：" + item.get("service_name"));
            }
            uses += count;
            money += Double.parseDouble(String.valueOf(item.get("price"))) * count * discount / 10;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("consumption_name", item.get("service_name"));
            line.put("count", count);
            line.put("barber_name", nick(data, item.get("barber_id")));
            line.put("assistant_name", nick(data, item.get("assistant_id")));
            lines.add(line);
        }
        String charged;
        if (same(card.get("attribute"), 1)) {
            if ((Integer) card.get("count") < uses) {
                throw new ReplacementServer.Fail("会员卡剩余次数不足");
            }
            card.put("count", (Integer) card.get("count") - uses);
            charged = String.valueOf(uses);
        } else {
            double balance = Double.parseDouble(card.get("balance").toString());
            if (balance + 0.001 < money) {
                throw new ReplacementServer.Fail("会员卡余额不足");
            }
            card.put("balance", money(balance - money));
            charged = money(money);
        }
        data.table("member_card_flow").insert("store_id", storeId, "member_card_id", memberCardId, "kind", "consume",
                "price", "-" + charged, "items", lines, "payment", 3, "main_recommend", 0L, "assist_recommend", 0L,
                "royalty", "0.00", "created_at", now());
        return charged;
    }

    /** The call's member_card_id in its store; status -1 takes any card, else the card must have it. */
    private static Map<String, Object> card(Data data, ReplacementServer.Call call, int status) throws ReplacementServer.Fail {
        call.user();
        Map<String, Object> card = data.table("member_card").get(call.id("member_card_id"));
        if (card == null || !inStore(call, card)) {
            throw new ReplacementServer.Fail("会员卡不存在");
        }
        if (status == 0 && !same(card.get("status"), 0)) {
            throw new ReplacementServer.Fail("该会员卡已开卡");
        }
        if (status == 1 && !same(card.get("status"), 1)) {
            throw new ReplacementServer.Fail("该会员卡尚未开卡");
        }
        return card;
    }

    /** Whether the row is of the store the call names (a call without store_id names the row's). */
    static boolean inStore(ReplacementServer.Call call, Map<String, Object> row) {
        return same(row.get("store_id"), call.params.getOrDefault("store_id", String.valueOf(row.get("store_id"))));
    }

    private static Map<String, Object> bill(Data data, ReplacementServer.Call call, Map<String, Object> card, int type, String amount)
            throws ReplacementServer.Fail {
        return data.table("bill").insert("store_id", card.get("store_id"), "category", 2, "type", type, "status", 0,
                "amount", amount, "receipts", amount, "payment", "", "order_no", "C" + System.nanoTime(),
                "member_card_id", card.get("id"), "user_id", call.user().get("id"),
                "main_recommend", idOr0(call.param("main_recommend")), "assist_recommend", idOr0(call.param("assist_recommend")),
                "created_at", now(), "pay_time", null);
    }

    private static Map<String, Object> waitingBill(Data data, ReplacementServer.Call call, int type) throws ReplacementServer.Fail {
        call.user();
        Map<String, Object> bill = data.table("bill").get(call.id("bill_id"));
        if (bill == null || !same(bill.get("type"), type) || !same(bill.get("status"), 0)) {
            throw new ReplacementServer.Fail("账单不存在或已处理");
        }
        return recommend(call, bill);
    }

    /** The bill with the recommenders the call names, where it names them. */
    private static Map<String, Object> recommend(ReplacementServer.Call call, Map<String, Object> bill) {
        if (call.param("main_recommend") != null) {
            bill.put("main_recommend", idOr0(call.param("main_recommend")));
            bill.put("assist_recommend", idOr0(call.param("assist_recommend")));
        }
        return bill;
    }

    /** The call's real_amount: a recharge takes more than 0. */
    private static String recharged(ReplacementServer.Call call) throws ReplacementServer.Fail {
        String amount = amount(text(call.param("real_amount")).isEmpty() ? "0" : call.param("real_amount"));
        if (Double.parseDouble(amount) <= 0) {
            throw new ReplacementServer.Fail("请输入大于0的充值金额");
        }
        return amount;
    }

    /**
     * Pays an open-card (type 4) or recharge (type 5) bill: the card gets the type's uses or the money
     * and present (an open-card bill that posts none, the type's).
     */
    private static void pay(Data data, ReplacementServer.Call call, Map<String, Object> bill, Map<String, Object> card,
                            String realAmount, String present) throws ReplacementServer.Fail {
        Map<String, Object> type = data.table("card_type").get((Long) card.get("card_type_id"));
        String payment = call.require("payment");
        boolean open = same(bill.get("type"), 4);
        present = open && present.isEmpty() ? text((String) type.get("present")) : present;
        if (same(card.get("attribute"), 1)) {
            card.put("count", (Integer) card.get("count") + (Integer) type.get("count"));
        } else {
            double add = Double.parseDouble(realAmount) + (present.isEmpty() ? 0 : Double.parseDouble(amount(present)));
            card.put("balance", money(Double.parseDouble(card.get("balance").toString()) + add));
        }
        card.put("status", 1);
        bill.put("status", 1);
        bill.put("receipts", realAmount);
        bill.put("payment", payment);
        bill.put("pay_time", now());
        String royalty = open ? text((String) type.get("royalty")) : text((String) type.get("recharge_main_royalty"));
        data.table("member_card_flow").insert("store_id", card.get("store_id"), "member_card_id", card.get("id"),
                "kind", open ? "open" : "recharge", "price", "+" + realAmount, "items", new ArrayList<>(),
                "payment", Integer.parseInt(payment), "main_recommend", bill.get("main_recommend"),
                "assist_recommend", bill.get("assist_recommend"),
                "royalty", same(bill.get("main_recommend"), 0L) || royalty.isEmpty() ? "0.00" : amount(royalty), "created_at", now());
    }

    private static Map<String, Object> userInfo(Data data, Long userId) {
        Map<String, Object> user = userId == null ? null : data.table("user").get(userId);
        if (user == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.get("id"));
        info.put("nick", user.get("nick"));
        info.put("portrait", user.get("portrait"));
        info.put("mobile", user.get("mobile"));
        return info;
    }

    private static Object nick(Data data, Object userId) {
        Map<String, Object> user = data.table("user").find("id", String.valueOf(userId).replaceAll("\\.0$", ""));
        return user == null ? "" : user.get("nick");
    }

    private static int left(Map<String, Object> card) {
        return same(card.get("attribute"), 1) ? (Integer) card.get("count") : (int) Math.ceil(Double.parseDouble(card.get("balance").toString()));
    }

    private static boolean matches(Map<String, Object> card, String keywords) {
        return keywords.isEmpty() || String.valueOf(card.get("name")).contains(keywords) || String.valueOf(card.get("mobile")).contains(keywords);
    }

    /** A page of rows as PageBean reads it: page and pageSize from the call, next_page, is_last_page. */
    static Map<String, Object> page(ReplacementServer.Call call, List<Map<String, Object>> rows, View view) {
        int page = Math.max(1, (int) Double.parseDouble(call.params.getOrDefault("page", "1").isEmpty() ? "1" : call.params.getOrDefault("page", "1")));
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "10"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            items.add(view.of(rows.get(i)));
        }
        int last = Math.max(1, (rows.size() + size - 1) / size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        result.put("total", rows.size());
        result.put("current_page", page);
        result.put("last_page", last);
        result.put("next_page", String.valueOf(page + 1));
        result.put("pre_page", String.valueOf(Math.max(1, page - 1)));
        result.put("is_last_page", page >= last ? 1 : 0);
        return result;
    }

    interface View {
        Object of(Map<String, Object> row);
    }

    static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }

    static long idOr0(String value) {
        return text(value).isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    /** A money text with two decimals; refuses what is not a number of 0 or more. */
    static String amount(String value) throws ReplacementServer.Fail {
        try {
            double d = Double.parseDouble(value.trim());
            if (d < 0) {
                throw new NumberFormatException();
            }
            return money(d);
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Fail("金额有误：" + value);
        }
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
