// Stand-in for the app's API server (not available): registers the endpoints of each area.
package stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ApiServer server) {
        StartApi.register(server);
        OrderApi.register(server);
        ShopApi.register(server);
        UserApi.register(server);
    }
}
