// Local stand-in of the app's servers: the chat websocket.
package localserver;

import okhttp3.mockwebserver.MockResponse;

final class ChatRelay {
    private final Store store;

    ChatRelay(Store store) {
        this.store = store;
    }

    MockResponse upgrade(Exchange ex) {
        return Exchange.notFound();
    }

    void closeAll() {
    }
}
