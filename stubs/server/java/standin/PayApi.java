package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stand-in server's online payment of the fees of {@link ArrearsApi} (amount due plus late
 * fee): the summary of chosen fees, unpaid orders for them with the text of their QR code, the order state,
 * and the notice service's pay link for a reminder. The payment provider is outside: an order
 * stays unpaid until {@link #markPaid} (called by a test) marks it paid and its fees settled.
 */
public final class PayApi {
    private static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    private static int lastOrder = 1000;

    private PayApi() {
    }

    static void register(StandInServer server) {
        server.on("queryFeesInfo", p -> {
            JsonArray lines;
            try {
                String text = new String(Base64.getMimeDecoder().decode(StandInServer.param(p, "FeesLines")),
                        StandardCharsets.UTF_8);
                lines = JsonParser.parseString(text).getAsJsonArray();
            } catch (IllegalArgumentException | JsonSyntaxException | IllegalStateException e) {
                throw new StandInServer.Failure("费项格式错误");
            }
            return summary(fees(lines, "FeesID", StandInServer.param(p, "CustID")));
        });
        server.on("onPay", p -> order(p, "PO"));
        server.on("onPayZT", p -> order(p, "ZT"));
        server.on("onPayHYForSMS", p -> {
            // The notice service answers {"status":..,"data":..,"msg":..}: data is the pay link of
            // a new WeChat order, under the notice service's own address.
            JsonObject reply = new JsonObject();
            try {
                String service = StandInServer.param(p, "Service");
                JsonObject order = newOrder("HY", 2, fees(feesList(p), "FeesId", StandInServer.param(p, "CustID")));
                reply.addProperty("status", 200);
                reply.addProperty("data", service + "/pay/" + order.get("OrderSN").getAsString());
                reply.addProperty("msg", "");
            } catch (StandInServer.Failure e) {
                reply.addProperty("status", 500);
                reply.addProperty("data", "");
                reply.addProperty("msg", e.getMessage());
            }
            return new StandInServer.Reply(reply);
        });
        server.on("queryOrderStatus", p -> {
            JsonObject order = orderOf(StandInServer.param(p, "OrderNo"));
            if (order == null) {
                throw new StandInServer.Failure("订单不存在");
            }
            if (!order.get("Paid").getAsBoolean()) {
                throw new StandInServer.Failure("订单未支付");
            }
            return "订单" + order.get("OrderSN").getAsString() + "已支付成功，金额"
                    + order.get("Amount").getAsBigDecimal().setScale(2).toPlainString() + "元";
        });
    }

    /** The payment provider's word that the order is paid: the order and its fees are settled. */
    public static synchronized void markPaid(String orderNo) {
        JsonObject order = ORDERS.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        order.addProperty("Paid", true);
        for (JsonElement id : order.getAsJsonArray("Fees")) {
            StandInServer.find(ArrearsApi.fees(), "FeesID", id.getAsString()).addProperty("Paid", true);
        }
    }

    /** The picture of an order's QR code at /qr/&lt;OrderSN&gt;.png, which the xianggang builds show. */
    static void qrImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String orderNo = path.substring("/qr/".length(), path.length() - ".png".length());
        JsonObject order = orderOf(orderNo);
        if (order == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode("standin://pay/" + orderNo + "?amount=" + order.get("Amount").getAsString(),
                    BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static synchronized JsonObject orderOf(String orderNo) {
        return ORDERS.get(orderNo);
    }

    private static JsonObject order(Map<String, String> p, String channel) throws StandInServer.Failure {
        int payWay;
        try {
            payWay = Integer.parseInt(StandInServer.param(p, "PayWayID"));
        } catch (NumberFormatException e) {
            payWay = 0;
        }
        if (payWay != 1 && payWay != 2) {
            throw new StandInServer.Failure("不支持的支付方式");
        }
        JsonObject order = newOrder(channel, payWay, fees(feesList(p), "FeesId", StandInServer.param(p, "CustID")));
        JsonObject reply = new JsonObject();
        reply.add("OrderSN", order.get("OrderSN"));
        reply.addProperty("QrCode", "standin://pay/" + (payWay == 1 ? "alipay/" : "wxpay/")
                + order.get("OrderSN").getAsString() + "?amount=" + order.get("Amount").getAsString());
        return reply;
    }

    /** The Data array of a {"Type":1,"Data":[{"FeesId":..},..]} body. */
    private static JsonArray feesList(Map<String, String> p) throws StandInServer.Failure {
        try {
            JsonObject body = JsonParser.parseString(StandInServer.param(p, "FeesList")).getAsJsonObject();
            if (!body.has("Type") || body.get("Type").getAsInt() != 1) {
                throw new StandInServer.Failure("不支持的订单类型");
            }
            return body.getAsJsonArray("Data");
        } catch (JsonSyntaxException | IllegalStateException | ClassCastException | NumberFormatException e) {
            throw new StandInServer.Failure("费项格式错误");
        }
    }

    /** The unsettled fees of the customer named by the lines' key. */
    static synchronized List<JsonObject> fees(JsonArray lines, String key, String custId) throws StandInServer.Failure {
        List<JsonObject> fees = new ArrayList<>();
        for (JsonElement line : lines == null ? new JsonArray() : lines) {
            JsonElement id = line.isJsonObject() ? line.getAsJsonObject().get(key) : null;
            JsonObject fee = id == null ? null : StandInServer.find(ArrearsApi.fees(), "FeesID", id.getAsString());
            if (fee == null) {
                throw new StandInServer.Failure("费用不存在: " + (id == null ? "" : id.getAsString()));
            }
            if (!custId.isEmpty() && !custId.equals(fee.get("CustID").getAsString())) {
                throw new StandInServer.Failure("费用不属于该客户: " + id.getAsString());
            }
            if (fee.has("Paid") && fee.get("Paid").getAsBoolean()) {
                throw new StandInServer.Failure("费用已缴清: " + id.getAsString());
            }
            fees.add(fee);
        }
        if (fees.isEmpty()) {
            throw new StandInServer.Failure("请选择费项");
        }
        return fees;
    }

    /** Sum, period, communities and fee names of the fees. */
    private static JsonObject summary(List<JsonObject> fees) {
        BigDecimal amount = BigDecimal.ZERO;
        String from = null;
        String to = null;
        Set<String> communities = new LinkedHashSet<>();
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject fee : fees) {
            amount = amount.add(fee.get("DueAmount").getAsBigDecimal()).add(fee.get("LateAmount").getAsBigDecimal());
            String start = fee.get("FeesStateDate").getAsString();
            String end = fee.get("FeesEndDate").getAsString();
            from = from == null || start.compareTo(from) < 0 ? start : from;
            to = to == null || end.compareTo(to) > 0 ? end : to;
            JsonObject community = StandInServer.find(CoreApi.DATA.getAsJsonArray("communities"), "InPopedom",
                    ArrearsApi.house(fee.get("RoomID").getAsString()).get("CommID").getAsString());
            communities.add(community == null ? "" : community.get("OrganName").getAsString());
            names.add(fee.get("CostName").getAsString());
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("Amount", amount.setScale(2));
        summary.addProperty("FeesStateDate", from);
        summary.addProperty("FeesEndDate", to);
        summary.addProperty("CommName", String.join(",", communities));
        summary.addProperty("CostName", String.join(",", names));
        return summary;
    }

    /** Stores a new unpaid order for the fees. */
    static synchronized JsonObject newOrder(String channel, int payWay, List<JsonObject> fees) {
        JsonObject order = new JsonObject();
        order.addProperty("OrderSN", channel + (++lastOrder));
        order.addProperty("PayWayID", payWay);
        JsonArray ids = new JsonArray();
        for (JsonObject fee : fees) {
            ids.add(fee.get("FeesID"));
        }
        order.add("Fees", ids);
        order.add("Amount", summary(fees).get("Amount"));
        order.addProperty("Paid", false);
        ORDERS.put(order.get("OrderSN").getAsString(), order);
        return order;
    }
}
