package app.network;

/**
 * The service that api2.ApiClient builds through Retrofit: the endpoints of {@link CashboxApi}.
 */
public interface ApiService extends CashboxApi {
}
