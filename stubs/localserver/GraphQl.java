// Local stand-in of the app's servers: the GraphQL operations the app sends.
package localserver;

import okhttp3.mockwebserver.MockResponse;

final class GraphQl {
    private final Store store;
    private final MemberApi members;

    GraphQl(Store store, MemberApi members) {
        this.store = store;
        this.members = members;
    }

    MockResponse handle(Exchange ex) {
        return Exchange.notFound();
    }
}
