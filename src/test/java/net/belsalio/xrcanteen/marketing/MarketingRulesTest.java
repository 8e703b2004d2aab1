package net.belsalio.xrcanteen.marketing;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;

import org.junit.Test;

import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's rules that coupons, lives and campaigns rest on. */
public class MarketingRulesTest extends AppTestCase {

    private static ResultBean<Object> call(Consumer<Answer> request) {
        Answer answer = new Answer() {
        };
        request.accept(answer);
        return answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType());
    }

    private static void refused(String message, Consumer<Answer> request) {
        ResultBean<Object> result = call(request);
        assertEquals(0, result.getStatus());
        assertEquals(message, result.getMessage());
    }

    @Test
    public void couponsKeepToTheirStoreTheirKindAndTheirCount() {
        Map<String, Object> other = signInAsBoss("13911000061", "别家店");
        Map<String, Object> theirs = GoLiveTest.coupon(other.get("id"), "别家券", 5, 0);
        Map<String, Object> store = signInAsBoss("13911000062", "本店");
        long storeId = (Long) store.get("id");
        refused("优惠券不存在", a -> XRCanteenApi.delCoupon(String.valueOf(theirs.get("id")), a));
        refused("折扣须在1到99之间", a -> XRCanteenApi.createCoupon(0, storeId, "八五折", "2", "0", "850", "100", "10",
                "2026-12-1", "2099-1-1", "", a));
        refused("请选择本店的服务", a -> XRCanteenApi.createCoupon(0, storeId, "免费洗吹", "3", "1", "", "", "10",
                "2026-12-1", "2099-1-1", "", a));
        refused("结束时间必选在开始时间之后", a -> XRCanteenApi.createCoupon(0, storeId, "满50减5", "1", "0", "", "50", "10",
                "2099-2-1", "2099-1-1", "5", a));
        assertEquals(1, theirs.get("status"));
    }

    @Test
    public void onlyAVerifiedAnchorGoesLiveAndAnEndedLiveTakesNothing() {
        Map<String, Object> store = signInAsBoss("13911000071", "主播店");
        long storeId = (Long) store.get("id");
        long userId = (Long) store.get("boss_id");
        refused("请先完成实名认证", a -> LiveApi.creatLiveRoom("首播", userId, storeId, "", a));
        refused("请先完成实名认证", a -> LiveApi.loginIMsdk(userId, a));
        refused("身份证号格式不正确", a -> LiveApi.authenticatTXSDK(userId, "1101051949", "李四", a));
        assertTrue(call(a -> LiveApi.authenticatTXSDK(userId, "110105194912310021", "李四", a)).isOk());
        call(a -> LiveApi.creatLiveRoom("首播", userId, storeId, "", a));
        int liveId = ((Long) server.data.table("live").find("name", "首播").get("id")).intValue();
        Map<String, Object> coupon = GoLiveTest.coupon(storeId, "直播券", 5, 4);

        refused("优惠券数量不足！", a -> LiveApi.sendCoupon(liveId, storeId, ((Long) coupon.get("id")).intValue(), "2", a));
        refused("每个红包至少0.01元", a -> LiveApi.sendMoney(liveId, storeId, "1", "101", a));
        assertTrue(call(a -> LiveApi.upHot(liveId, a)).isOk());
        refused("直播间已在热门中", a -> LiveApi.upHot(liveId, a));
        assertTrue(call(a -> LiveApi.upDateStatus(liveId, 0, a)).isOk());
        refused("直播已结束", a -> LiveApi.sendMoney(liveId, storeId, "10", "2", a));
        assertEquals(4, coupon.get("send_num"));
    }

    @Test
    public void aCampaignIsQuitAndItsDailyLimitMustBePositive() {
        Map<String, Object> store = signInAsBoss("13911000081", "剪发店");
        refused("每日可预约人数须大于0", a -> MyWorkApi.handle_platform_activity(2, "0", 1, a));
        assertTrue(call(a -> MyWorkApi.handle_platform_activity(2, "30", 1, a)).isOk());
        assertTrue(call(a -> MyWorkApi.handle_platform_activity(2, null, 0, a)).isOk());
        Map<String, Object> cut = server.data.table("platform_activity").find("store_id", store.get("id"));
        assertEquals(0, cut.get("status"));
        assertEquals(30, cut.get("day_limit_num"));
    }
}
