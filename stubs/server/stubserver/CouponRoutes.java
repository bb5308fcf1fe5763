/*
 * Registers two handlers that return couponMerchants rows, or couponActivities rows filtered by
 * merchant, paged only when a pagination object is sent.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's paths of the coupons (CouponMainBC, CouponMerchantBC): the merchants and
 * their activities, a page at a time as the "pagination" parameter asks. Data keys: couponMerchants,
 * couponActivities.
 */
final class CouponRoutes {
	private CouponRoutes() {
	}

	static void register(StubServer server) {
		server.on("com.syrotro.omc.coupon.service.MerchantService/getMerchantList",
				request -> page(server.table("couponMerchants"), request));
		server.on("com.syrotro.omc.coupon.service.ActivityService/getActivityList", request -> {
			// an empty merchantId asks for the activities of every merchant
			String merchantId = request.get("merchantId");
			List<Object> rows = new ArrayList<Object>();
			for (Object o : server.table("couponActivities")) {
				if (merchantId == null || merchantId.isEmpty() || merchantId.equals(((JSONObject) o).getString("merchantId"))) {
					rows.add(o);
				}
			}
			return page(rows, request);
		});
	}

	/** The page that {"pageStartIndex": page counted from 1, "pageSize": n} names. */
	private static List<Object> page(List<Object> rows, StubServer.Request request) {
		JSONObject pagination = request.json("pagination");
		if (pagination == null) {
			return rows;
		}
		return StubServer.page(rows, pagination.getIntValue("pageStartIndex"), pagination.getIntValue("pageSize"));
	}
}
