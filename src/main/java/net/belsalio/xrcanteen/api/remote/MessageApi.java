/*
 * Wraps message and chat endpoints. Each method builds RequestParams, usually adds the shop id
 * (explicit or from AccountHelper), and passes the endpoint name and the caller's handler to
 * ApiHttpClient.post, with no shared state. The list and count calls catch and print exceptions,
 * while the read, chat and sign calls let exceptions reach the caller.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class MessageApi {
    /**
     * Pages through messages of one type for an explicit store, sending a page size of 10 under
     * the snake-case key page_size.
     */
    public static void getMessageList(long storeId, int type, String page, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);
            params.put("type", type);
            params.put("page", page);
            params.put("page_size", 10);

            ApiHttpClient.post("get_app_message_list", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the same get_app_message_list endpoint as getMessageList with the same fields,
     * except that page_size is not sent.
     */
    public static void getListMessage(long storeId, int type, String page, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);
            params.put("type", type);
            params.put("page", page);

            ApiHttpClient.post("get_app_message_list", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getMessageCount(TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());

            ApiHttpClient.post("get_app_message_count", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try/catch, so failures while building or posting propagate to the caller.
     */
    public static void readMsg(String messageId, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("message_id", messageId);

        ApiHttpClient.post("read_app_message", params, textHttpResponseHandler);
    }

   //全部设置为已读
    public static void readAllMsg(String type, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        // Here type is a String, whereas getMessageList takes an int; both are sent as text, so
        // "2" and 2 produce the same field.
        params.put("type", type);

        ApiHttpClient.post("read_all_app_message", params, textHttpResponseHandler);
    }



    public static void getChatByMembers(String toId, String linkId, String page, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Chat history is scoped by the current shop, to_id and link_id, and is paged 10 at a time
        // under page_size.
        params.put("store_id", AccountHelper.getShopId());
        params.put("to_id", toId);
        params.put("link_id", linkId);
        params.put("page", page);
        params.put("page_size", 10);

        ApiHttpClient.post("get_chat_by_members", params, textHttpResponseHandler);
    }


    public static void addChats(String toId, String messages, String linkId, TextHttpResponseHandler textHttpResponseHandler) {
        // A new message carries the same to_id and link_id pair used by getChatByMembers, plus the
        // message text as given.
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("to_id", toId);
        params.put("messages", messages);
        params.put("link_id", linkId);

        ApiHttpClient.post("add_chats", params, textHttpResponseHandler);
    }

    public static void get_im_sign_app( TextHttpResponseHandler textHttpResponseHandler) {
        // Sends an empty RequestParams, so unlike every other call in this class, no store_id is
        // included.
        ApiHttpClient.post("get_im_sign_app", new RequestParams(), textHttpResponseHandler);
    }

}
