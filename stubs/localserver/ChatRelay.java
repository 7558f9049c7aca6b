// Local stand-in of the app's servers: the chat websocket, relaying and storing the messages of a chat.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The chat websocket behind the chatServer/webSocketPath of the chatExpert mutation. Frames in:
 * {@code {"type":"register"|"unregister","address":"chat.outbound.<chatId>[.<participant>]","headers":{"participantId":..}}},
 * {@code {"type":"ping",...}} and {@code {"type":"chat.inbound.<text|replay|whoami|typing|end>","subtype":"send","body":{"chatId","memberParticipantNo","data":{..}}}}.
 * Frames out: {@code {"type":"rec","address":"chat.outbound.<chatId>","body":{"chatId","memberParticipantNo","type","timestampUTC","data":{..}}}},
 * data being a message (text, messageNo, nickname, receiveTimeUTC) or a notification (command
 * join/leave/typing/whoami/billing/end); errors are {@code {"type":"err","body":{"message":..}}}.
 * The messages of a chat are stored with it; the member is charged when the chat ends.
 */
final class ChatRelay {
    private final Store store;
    private final List<Peer> peers = new ArrayList<>();

    ChatRelay(Store store) {
        this.store = store;
    }

    /** One open socket and the chat participant it registered as. */
    private final class Peer extends WebSocketListener {
        WebSocket socket;
        JsonObject chat;
        String participantId;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (store) {
                socket = webSocket;
                peers.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (store) {
                JsonElement frame;
                try {
                    frame = Json.parse(text);
                } catch (RuntimeException e) {
                    error(this, "frame is not JSON");
                    return;
                }
                if (!frame.isJsonObject()) {
                    error(this, "frame is not an object");
                    return;
                }
                receive(this, frame.getAsJsonObject());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone(this);
        }
    }

    MockResponse upgrade(Exchange ex) {
        return new MockResponse().withWebSocketUpgrade(new Peer());
    }

    void closeAll() {
        synchronized (store) {
            for (Peer p : new ArrayList<>(peers)) {
                if (p.socket != null) p.socket.close(1001, "server shutdown");
            }
            peers.clear();
        }
    }

    private void gone(Peer p) {
        synchronized (store) {
            if (!peers.remove(p)) return;
            if (p.chat != null && p.participantId != null) {
                broadcast(p.chat, notification(p.chat, "leave", nickname(p.chat, p.participantId)), p);
            }
        }
    }

    // region frames

    private void receive(Peer p, JsonObject frame) {
        String type = Json.str(frame, "type", "");
        switch (type) {
            case "register":
                register(p, frame);
                return;
            case "unregister":
                if (p.chat != null) broadcast(p.chat, notification(p.chat, "leave", nickname(p.chat, p.participantId)), p);
                p.chat = null;
                p.participantId = null;
                return;
            case "ping":
                return;
            default:
                break;
        }
        JsonObject body = Json.obj(frame, "body");
        if (p.chat == null || body == null || !Json.str(p.chat, "no").equals(Json.str(body, "chatId"))) {
            error(p, "not registered for this chat");
            return;
        }
        if (Json.bool(p.chat, "ended", false)) {
            error(p, "chat has ended");
            return;
        }
        JsonObject data = Json.obj(body, "data");
        String me = nickname(p.chat, p.participantId);
        switch (type) {
            case "chat.inbound.text": {
                String text = Json.str(data, "message", "");
                if (text.trim().isEmpty()) {
                    error(p, "empty message");
                    return;
                }
                JsonArray messages = Json.arr(p.chat, "messages");
                long now = System.currentTimeMillis();
                JsonObject stored = Json.of("messageNo", (long) messages.size() + 1, "text", text, "nickname", me,
                        "participantId", p.participantId, "receiveTimeUTC", now);
                messages.add(stored);
                broadcast(p.chat, message(p.chat, stored), null);
                return;
            }
            case "chat.inbound.replay": {
                long last = Json.num(data, "lastSuccessfullyReceivedMessageNo", 0);
                for (JsonObject m : Json.objects(Json.arr(p.chat, "messages"))) {
                    if (Json.num(m, "messageNo", 0) > last) send(p, message(p.chat, m));
                }
                return;
            }
            case "chat.inbound.whoami":
                send(p, notification(p.chat, "whoami", me));
                return;
            case "chat.inbound.typing":
                broadcast(p.chat, notification(p.chat, "typing", me), p);
                return;
            case "chat.inbound.end":
                end(p.chat, p.participantId.equals(Json.str(p.chat, "memberParticipantId")) ? 5 : 7);
                return;
            default:
                error(p, "unknown address " + type);
        }
    }

    private void register(Peer p, JsonObject frame) {
        String address = Json.str(frame, "address", "");
        String participant = Json.str(Json.obj(frame, "headers"), "participantId");
        if (!address.startsWith("chat.outbound.")) {
            error(p, "unknown address " + address);
            return;
        }
        String rest = address.substring("chat.outbound.".length());
        String chatId = rest.contains(".") ? rest.substring(0, rest.indexOf('.')) : rest;
        JsonObject chat = store.findIn("chats", "no", chatId);
        if (chat == null || participant == null
                || !(participant.equals(Json.str(chat, "memberParticipantId")) || participant.equals(Json.str(chat, "expertParticipantId")))) {
            sendRaw(p, "rejected: unknown chat or participant");
            return;
        }
        if (chat == p.chat && participant.equals(p.participantId)) return; // the personal address of the same registration
        p.chat = chat;
        p.participantId = participant;
        String me = nickname(chat, participant);
        // own join first: the app takes the first join as its own nickname
        send(p, notification(chat, "join", me));
        boolean otherPresent = false;
        for (Peer other : peers) {
            if (other != p && other.chat == chat && other.participantId != null && !other.participantId.equals(participant)) {
                send(p, notification(chat, "join", nickname(chat, other.participantId)));
                otherPresent = true;
            }
        }
        broadcast(chat, notification(chat, "join", me), p);
        if (otherPresent && !chat.has("billingStart")) {
            chat.addProperty("billingStart", System.currentTimeMillis());
            JsonObject billing = notification(chat, "billing", null);
            billing.getAsJsonObject("body").getAsJsonObject("data").addProperty("notificationTimestamp", Json.num(chat, "billingStart", 0));
            broadcast(chat, billing, null);
        }
    }

    /** Ends the chat: charges the member for the started minutes since both joined, tells everyone. */
    private void end(JsonObject chat, int conditionNo) {
        chat.addProperty("ended", true);
        long now = System.currentTimeMillis();
        if (chat.has("billingStart")) {
            long minutes = Math.max(1, (now - Json.num(chat, "billingStart", now) + 59999) / 60000);
            JsonObject expert = store.expertByListing(Json.str(chat, "listingNo"));
            JsonObject member = store.customerByNo(Json.str(chat, "memberNo"));
            if (expert != null && member != null) {
                double price = Json.dbl(expert, "chatPrice", 0);
                double cost = Math.round(minutes * price * 100) / 100.0;
                member.addProperty("balance", Math.round((Json.dbl(member, "balance", 0) - cost) * 100) / 100.0);
                java.util.Calendar cal = java.util.Calendar.getInstance();
                JsonArray t = Json.arr(member, "transactions");
                t.add(Json.of("sequenceNo", t.size() + 1, "product", "Chat", "productTypeNo", 2000, "productTypeParentGroup", Experts.CHAT_GROUP,
                        "expertNo", Json.num(expert, "expertNo", 0), "expertId", Json.str(expert, "expertId"),
                        "startDateTimeInt", Long.parseLong(new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ROOT).format(new java.util.Date(Json.num(chat, "billingStart", now)))),
                        "yearMonth", cal.get(java.util.Calendar.YEAR) * 100 + cal.get(java.util.Calendar.MONTH) + 1,
                        "price", cost, "minutePrice", price, "durationMin", minutes, "soll", cost, "haben", 0));
            }
        }
        JsonObject n = notification(chat, "end", null);
        n.getAsJsonObject("body").getAsJsonObject("data").addProperty("conditionNo", conditionNo);
        broadcast(chat, n, null);
    }

    // endregion

    // region sending

    private String nickname(JsonObject chat, String participantId) {
        if (participantId == null) return null;
        return participantId.equals(Json.str(chat, "memberParticipantId"))
                ? Json.str(chat, "memberNickname") : Json.str(chat, "expertNickname");
    }

    private static JsonObject frame(JsonObject chat, String bodyType, JsonObject data) {
        long now = System.currentTimeMillis();
        return Json.of("type", "rec", "address", "chat.outbound." + Json.str(chat, "no"),
                "body", Json.of("chatId", Json.str(chat, "no"), "memberParticipantNo", Json.str(chat, "memberParticipantId"),
                        "type", bodyType, "timestampUTC", now, "data", data));
    }

    private static JsonObject message(JsonObject chat, JsonObject stored) {
        return frame(chat, "message", Json.of("text", Json.str(stored, "text"), "messageNo", Json.num(stored, "messageNo", 0),
                "nickname", Json.str(stored, "nickname"), "receiveTimeUTC", Json.num(stored, "receiveTimeUTC", 0)));
    }

    private static JsonObject notification(JsonObject chat, String command, String nickname) {
        return frame(chat, "notification", Json.of("command", command.toLowerCase(Locale.ROOT), "nickname", nickname,
                "notificationTimestamp", System.currentTimeMillis()));
    }

    private void broadcast(JsonObject chat, JsonObject frame, Peer except) {
        for (Peer p : new ArrayList<>(peers)) {
            if (p != except && p.chat == chat) send(p, frame);
        }
    }

    private void send(Peer p, JsonObject frame) {
        sendRaw(p, Json.GSON.toJson(frame));
    }

    private void sendRaw(Peer p, String text) {
        if (p.socket != null) p.socket.send(text);
    }

    private void error(Peer p, String message) {
        send(p, Json.of("type", "err", "body", Json.of("message", message)));
    }

    // endregion
}
