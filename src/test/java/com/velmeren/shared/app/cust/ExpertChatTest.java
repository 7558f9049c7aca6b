/*
 * Tests drive the customer app under Robolectric against a local server and check that a chat
 * reaches it and carries messages both ways. openChat starts a fresh server, logs in, opens an
 * expert's details by deep link, taps the chat action and then the start button, and only returns
 * once the chat screen is up and the server has recorded a chat. The message test then plays the
 * expert over a plain OkHttp websocket: it registers on the chat's outbound address, sends a
 * question from the app and answers it. The guest test checks that the chat start screen is only
 * created after the login the dialog asks for.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.chat.ExpertChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** A chat started from the expert's details is opened on the server; messages go both ways. */
@RunWith(RobolectricTestRunner.class)
public class ExpertChatTest {

    /**
     * Set only by openChat, so it is null in the guest test, which drops the server that
     * startFreshServer returns.
     */
    private LocalServer server;
    private MainActivity activity;

    /**
     * Each wait is a precondition for the next lookup. The price shows that the details have
     * loaded before the action row is searched. The start button must be enabled and the price
     * repeated before it is clicked. Without the waits, findViewById could return null and the
     * clicks would throw.
     */
    private void openChat() throws Exception {
        server = AppRun.startFreshServer();
        activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://expertdetail/3001");
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, "1", "99"), 15000));
        ViewGroup chat = activity.findViewById(R.id.rowActionsItem4);
        chat.findViewById(R.id.rowActionsButton).performClick();
        // the start screen, once it holds the expert's details
        assertTrue(AppRun.waitFor(() -> "ExpertChatFragment".equals(CustomerRun.screen(activity))
                && CustView.shown(activity, R.id.call_button_call) != null
                && CustView.shown(activity, R.id.call_button_call).isEnabled()
                && CustomerRun.showsPrice(activity, "1", "99"), 15000));
        // The wait below needs both the chat screen and the server's chat number, so later
        // lastChatField reads refer to this chat and not an earlier one.
        CustView.shown(activity, R.id.call_button_call).performClick();
        assertTrue(AppRun.waitFor(() -> "ChatFragment".equals(CustomerRun.screen(activity)) && server.lastChatField("no") != null, 15000));
    }

    /** A guest's chat from the expert list waits for the login; the start screen follows it. */
    @Test
    public void guestChatFromTheListOpensOnlyAfterTheLogin() throws Exception {
        // No login here: the customer stays a guest, and only the UI is checked.
        AppRun.startFreshServer();
        activity = CustomerRun.start();
        CustomerRun.open("velmeren://experts");
        RecyclerView list = activity.findViewById(R.id.itemsList);
        // Polls until a bound row with a chat button exists; clicking before that would be a null
        // dereference.
        assertTrue(AppRun.waitFor(() -> list.findViewById(R.id.chatButton) != null, 15000));
        list.findViewById(R.id.chatButton).performClick();
        // Idling lets the dialog appear before its window's views are searched for the login text.
        AppRun.idle();
        AppRun.withText(CustView.dialog().getWindow().getDecorView(), "Log in to use this feature.").performClick();
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.loginButtonLogin) != null, 5000));
        // Before the login, no chat start screen may exist in the fragment manager, not even
        // behind the login screen.
        assertFalse(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof ExpertChatFragment));
        // The deferred chat is expected to open by itself once this login completes.
        CustomerLoginTest.login(activity, "lena.berg@example.org", "Mond-2024");
        assertTrue(AppRun.waitFor(() -> "ExpertChatFragment".equals(CustomerRun.screen(activity)), 15000));
    }

    @Test
    public void sentMessageReachesTheServerAndTheExpertsAnswerIsShown() throws Exception {
        openChat();
        // The server's chat record must carry the listing from the deep link and the member number
        // of the logged-in customer.
        assertEquals("3001", server.lastChatField("listingNo"));
        assertEquals("900101", server.lastChatField("memberNo"));
        // the expert joins the chat on the websocket, as the advisor's chat client does; billing starts once both are in;
        // the app shows the join before the question is typed, so the question's row comes after the join's
        String chatId = server.lastChatField("no");
        // Copy-on-write because OkHttp's listener adds frames on its reader thread while the test
        // thread joins the list inside waitFor.
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocket expert = new OkHttpClient().newWebSocket(new Request.Builder().url(server.websocketUrl()).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        heard.add(text);
                    }
                });
        // The register frame subscribes this socket to the chat's outbound address and uses the
        // participant id that the server stored for the expert.
        expert.send("{\"type\":\"register\",\"address\":\"chat.outbound." + chatId + "\",\"headers\":{\"participantId\":\""
                + server.lastChatField("expertParticipantId") + "\"}}");
        // Both sides must be in: a frame containing billing reaches the socket, and the app shows
        // the join line.
        assertTrue(AppRun.waitFor(() -> String.join("", heard).contains("\"billing\"")
                && AppRun.showsText(activity.getWindow().getDecorView(), "Sternenlicht joined the chat"), 10000));

        EditText input = (EditText) CustView.shown(activity, R.id.chatBottomTextInputField);
        input.setText("Wird es bald regnen?");
        CustView.shown(activity, R.id.chatBottomSend).performClick();
        // String.valueOf turns a still-missing field into the text "null", so the check keeps
        // polling instead of throwing.
        assertTrue(AppRun.waitFor(() -> String.valueOf(server.lastChatField("messages")).contains("Wird es bald regnen?"), 10000));

        // An inbound text frame addressed by chat id, as the expert would send it.
        expert.send("{\"type\":\"chat.inbound.text\",\"subtype\":\"send\",\"body\":{\"chatId\":\"" + chatId
                + "\",\"data\":{\"message\":\"Morgen scheint die Sonne.\"}}}");
        assertTrue(AppRun.waitFor(() -> AppRun.showsText(activity.getWindow().getDecorView(), "Morgen scheint die Sonne."), 10000));
        // The customer's own question must still be shown next to the answer.
        assertTrue(AppRun.showsText(activity.getWindow().getDecorView(), "Wird es bald regnen?"));
        // Code 1000 is the websocket normal-closure status.
        expert.close(1000, null);
    }
}
