/*
 * Builds the app's HTTP and data-access objects in three layers. Each Retrofit method pairs an
 * OkHttpClient (timeouts, sometimes a cookie jar) with a base URL and an RxJava 1 or RxJava 2 call
 * adapter; the service methods turn a Retrofit into an interface proxy with retrofit.create; the
 * repo methods wrap those proxies. Clients built with a ClearableCookieJar parameter read and
 * write cookies through whatever jar the caller passes, so handing them one jar gives them one
 * cookie store. GraphQL, Firestore, scheduler and local-user objects are supplied alongside the
 * HTTP ones. Nothing built here is cached in the module; its only state is the application, used
 * as a Context.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.SafeOkHttpClient;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.appwidget.WidgetApiRepo;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepoImpl;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo;
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepoImpl;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepoImpl;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepoImpl;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepoImpl;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepoImpl;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepo;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepoImpl;
import com.velmeren.shared.app.network.rx_java_schedulers.BaseSchedulerProvider;
import com.velmeren.shared.app.network.rx_java_schedulers.SchedulerProvider;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenAttachmentRestServiceRX2;
import com.velmeren.shared.app.networking.VelmerenAuthRepo;
import com.velmeren.shared.app.networking.VelmerenAuthRepoImpl;
import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeRestService;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.networking.VelmerenReaderRestService;
import com.velmeren.shared.app.networking.VelmerenRestAuthService;
import com.velmeren.shared.app.networking.VelmerenRestService;
import com.velmeren.shared.app.networking.VelmerenRestServiceRX2;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.velmeren.shared.app.networking.PhraseAppApiRepo;
import com.velmeren.shared.app.networking.PhraseAppRestService;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.firebase.firestore.FirebaseFirestore;

import common.android.utils.events.RxBus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    private static final String PHRASEAPP_QUALIFIER = "phraseapp";
    private static final String VELMEREN_QUALIFIER = "velmeren";
    private static final String VELMEREN_QUALIFIER_RX2 = "velmeren_rx2";
    private static final String READER_QUALIFIER = "velmeren_reader";
    private static final String ATTACHMENT_QUALIFIER_RX2 = "velmeren_chat_rx2";
    private static final String READER_QUALIFIER_RX2 = "velmeren_reader_rx2";

    private static final String VELMEREN_AUTH_QUALIFIER = "velmeren_auth";
    private static final String VELMEREN_FREE_QUALIFIER = "velmeren_free";

    /**
     * Context source for SharedPrefsCookiePersistor: providesClearableCookieJar passes it
     * directly, and provideWidgetApiRepo passes its getApplicationContext().
     */
    private final VelmerenApplication application;

    /**
     * The module keeps only this reference. Every provider reads the rest of its setup (DebugMenu
     * URLs, Hawk keys, constants) at the moment it is called.
     */
    public NetworkModule(VelmerenApplication application){
        this.application = application;
    }

    /**
     * Returns the object from LocalUser.getInstance() instead of building one, so whether callers
     * share an instance depends on that method, not on this module.
     */
    public ILocalUser localUser(){
        return LocalUser.getInstance();
    }

    /**
     * PhraseApp client. It starts from a bare OkHttpClient.Builder, so it has no cookie jar and
     * none of the SafeOkHttpClient setup. It uses 5-second read and connect timeouts and the
     * RxJava 1 adapter, so services created from it can return RxJava 1 types.
     */
    Retrofit providePhraseAppRetrofit() {

        // configured but never attached to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(5, TimeUnit.SECONDS);
        httpClient.connectTimeout(5, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Hawk.get returns the value stored under BASE_URL_PHRASEAPP when there is one and the
        // built-in default otherwise. The lookup runs each time this method does, and the built
        // Retrofit keeps that URL for its whole life.
        builder.baseUrl(com.orhanobut.hawk.Hawk.get("BASE_URL_PHRASEAPP", "https://api.phraseapp.com/"));
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

    // create the connection to PhraseAppRestService RESTful service

    public PhraseAppRestService providesPhraseAppRestService(Retrofit retrofit) {
        // retrofit.create returns a proxy whose calls use the given Retrofit's base URL, converter
        // and adapter. A return type that adapter cannot handle fails when that method is first
        // invoked, not here.
        return retrofit.create(PhraseAppRestService.class);
    }


    // create the PhraseAppApiRepo repo and inject the Rest service into the repo

    public PhraseAppApiRepo providesPhraseAppApiRepo(PhraseAppRestService phraseAppRestService) {
        return new PhraseAppApiRepo(phraseAppRestService);
    }


    /**
     * Cookies sit in an in-memory SetCookieCache backed by SharedPreferences through
     * SharedPrefsCookiePersistor. Each call builds a new jar object, so two clients share
     * in-memory cookies only when they are given the same jar.
     */
    public ClearableCookieJar providesClearableCookieJar(){
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application));
    }

    /**
     * Main API client with the RxJava 1 adapter. Client settings come from getOkhttpBuilder
     * (15-second timeouts, the passed cookie jar), and the base URL comes from
     * DebugMenu.getVelmerenApiBaseUrl().
     */
    Retrofit provideVelmerenRetrofit(ClearableCookieJar clearableCookieJar) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder httpClient = getOkhttpBuilder(clearableCookieJar);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit fixes the base URL when build() runs, so a later change in DebugMenu reaches
        // only instances built after it.
        builder.baseUrl(DebugMenu.getVelmerenApiBaseUrl());
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

    /**
     * Same client setup as provideVelmerenRetrofit, but with the RxJava 2 adapter. Services built
     * from it must return RxJava 2 types.
     */
    Retrofit provideVelmerenRetrofitForRx2(ClearableCookieJar clearableCookieJar) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder httpClient = this.getOkhttpBuilder(clearableCookieJar);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(DebugMenu.getVelmerenApiBaseUrl());
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }

    /**
     * Builds the SSO auth service in one step and never exposes its Retrofit. It uses
     * getOkhttpBuilder's settings and the passed cookie jar, like the main API clients. Its base
     * URL is read from Hawk under BASE_URL_SSO, with a built-in default when nothing is stored.
     */
    VelmerenRestAuthService provideVelmerenAuthService(ClearableCookieJar clearableCookieJar){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = this.getOkhttpBuilder(clearableCookieJar);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(com.orhanobut.hawk.Hawk.get("BASE_URL_SSO", "https://sso.devhost.example/"));
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        return builder.build().create(VelmerenRestAuthService.class);
    }

    /**
     * Shared setup for the cookie-aware clients: it starts from the builder returned by
     * SafeOkHttpClient.getSafeOkHttpClient(), sets 15-second read and connect timeouts and
     * attaches the jar. It returns the builder unbuilt so the caller calls build().
     */
    private OkHttpClient.Builder getOkhttpBuilder(ClearableCookieJar clearableCookieJar){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder httpClient = SafeOkHttpClient.getSafeOkHttpClient();
        httpClient.readTimeout(15, TimeUnit.SECONDS);
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        // Each request on a client built from here loads matching cookies from this jar, and
        // cookies from each response are saved back into it.
        httpClient.cookieJar(clearableCookieJar);
        return httpClient;
    }

    // create the connection to VelmerenRestService RESTful service

    public VelmerenRestService providesVelmerenRestService(Retrofit retrofit) {
        // Works with any Retrofit it is handed. Which one arrives (RxJava 1 or RxJava 2 adapter,
        // which host) decides where the proxy's calls go and how they are adapted.
        return retrofit.create(VelmerenRestService.class);
    }

    // create the VelmerenApiRepo repo and inject the Rest service into the repo

    public VelmerenApiRepo providesVelmerenApiRepo(VelmerenRestService velmerenRestService,
                                               VelmerenRestServiceRX2 velmerenRestServiceRX2,
                                               VelmerenAttachmentRestServiceRX2 velmerenAttachmentRestServiceRX2,
                                               VelmerenAuthRepo velmerenAuthRepo,
                                               IContextProvider contextProvider) {
        // Builds its own VelmerenApiRepo. The IVelmerenApiRepo provider below builds another one, so
        // state is not shared between the two.
        return new VelmerenApiRepo(velmerenRestService, velmerenRestServiceRX2,
                velmerenAttachmentRestServiceRX2, velmerenAuthRepo, contextProvider);
    }

    /**
     * Same construction as providesVelmerenApiRepo, exposed through the interface type. Each call
     * yields a separate instance.
     */
    public IVelmerenApiRepo providesVelmerenApiRepoWithInterface(VelmerenRestService velmerenRestService,
                                                             VelmerenRestServiceRX2 velmerenRestServiceRX2,
                                                             VelmerenAttachmentRestServiceRX2 velmerenAttachmentRestServiceRX2,
                                                             VelmerenAuthRepo velmerenAuthRepo,
                                                             IContextProvider contextProvider) {
        // The argument list and constructor call mirror providesVelmerenApiRepo, so a change to
        // the VelmerenApiRepo constructor has to be made in both places.
        return new VelmerenApiRepo(velmerenRestService, velmerenRestServiceRX2,
                velmerenAttachmentRestServiceRX2, velmerenAuthRepo, contextProvider);
    }

    /**
     * Builds the widget repo without any injected dependency. It makes its own cookie jar over the
     * application context, a fresh RxJava 2 Retrofit through provideVelmerenRetrofitForRx2, and
     * the service from that Retrofit, so each call yields a new jar, client and repo.
     */
    public WidgetApiRepo provideWidgetApiRepo(){
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application.getApplicationContext()));
        Retrofit retrofit = provideVelmerenRetrofitForRx2(cookieJar);
        return new WidgetApiRepo(retrofit.create(VelmerenRestService.class));
    }

    /**
     * Reader client with the RxJava 1 adapter. Its client settings are written inline but match
     * getOkhttpBuilder: the SafeOkHttpClient builder, 15-second timeouts and the passed cookie
     * jar.
     */
    Retrofit provideReaderRetrofit(ClearableCookieJar clearableCookieJar) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = SafeOkHttpClient.getSafeOkHttpClient();
        httpClient.readTimeout(15, TimeUnit.SECONDS);
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        httpClient.cookieJar(clearableCookieJar);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Only the base URL differs from provideVelmerenRetrofit; it is read from
        // DebugMenu.getReaderApiBaseUrl() at call time.
        builder.baseUrl(DebugMenu.getReaderApiBaseUrl());
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

    /**
     * RxJava 2 Retrofit built from getOkhttpBuilder with DebugMenu.getVelmerenApiBaseUrl() as its
     * base URL, the same settings as provideVelmerenRetrofitForRx2.
     */
    Retrofit provideReaderRetrofitRX2(ClearableCookieJar clearableCookieJar) {

        OkHttpClient.Builder httpClient = getOkhttpBuilder(clearableCookieJar);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(DebugMenu.getVelmerenApiBaseUrl());
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }

    // Retrofit for getting attachments
    Retrofit provideChatRetrofitRX2(ClearableCookieJar clearableCookieJar) {

        // The attachment host is derived from DebugMenu.getBaseUrl(). String.replace removes every
        // literal occurrence of /k3/velmerenAPI, then /attachments/ is appended. So
        // X/k3/velmerenAPI becomes X/attachments/, and a base without that segment only gains the
        // suffix. The trailing slash matters because Retrofit rejects a base URL whose path does
        // not end in /.
        final String BASE_URL = DebugMenu.getBaseUrl()
                .replace("/k3/velmerenAPI", "") + "/attachments/";

        // the logging interceptor will be added to the http client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder httpClient = SafeOkHttpClient.getSafeOkHttpClient();
        // On this client, the headers of every request and response are logged at level HEADERS.
        httpClient.addInterceptor(loggingInterceptor);
        httpClient.readTimeout(15, TimeUnit.SECONDS);
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        httpClient.cookieJar(clearableCookieJar);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }

    /**
     * Creates the reader service from whichever Retrofit the caller passes; the host and adapter
     * come from that instance.
     */
    public VelmerenReaderRestService providesVelmerenReaderRestService(Retrofit retrofit) {
        return retrofit.create(VelmerenReaderRestService.class);
    }

    /**
     * Creates a VelmerenRestServiceRX2 proxy from the passed Retrofit. This service type is what
     * providesVelmerenApiRepo and providesVelmerenReaderApiRepo take.
     */
    public VelmerenRestServiceRX2 providesVelmerenReaderRestServiceRX2(Retrofit retrofit) {
        return retrofit.create(VelmerenRestServiceRX2.class);
    }

    /**
     * When built from provideChatRetrofitRX2, this service's relative paths resolve under the
     * derived /attachments/ base.
     */
    public VelmerenAttachmentRestServiceRX2 providesVelmerenChatRestServiceRX2(Retrofit retrofit) {
        return retrofit.create(VelmerenAttachmentRestServiceRX2.class);
    }

    /**
     * Wraps the SSO auth service in VelmerenAuthRepoImpl together with the error resolution. The
     * result is what both VelmerenApiRepo providers take as their VelmerenAuthRepo.
     */
    public VelmerenAuthRepo providesVelmerenAuthRepo(VelmerenRestAuthService velmerenRestService, GeneralErrorsResolution errRes) {
        return new VelmerenAuthRepoImpl(velmerenRestService, errRes);
    }

    // create the VelmerenReaderApiRepo repo and inject the Rest service into the repo

    public VelmerenReaderApiRepo providesVelmerenReaderApiRepo(VelmerenReaderRestService velmerenReaderRestService,
                                                           VelmerenRestServiceRX2 velmerenReaderRestRX2) {
        // The reader repo takes the RxJava 1 reader service and the VelmerenRestServiceRX2 service
        // together, so both Retrofit chains must exist before it can be built.
        return new VelmerenReaderApiRepo(velmerenReaderRestService, velmerenReaderRestRX2);
    }

    /**
     * Horoscope client: a bare OkHttpClient.Builder with 10-second timeouts and no cookie jar, so
     * no stored cookies are sent. Its base URL is the fixed VelmerenHoroscopeApiRepo.HOROSCOPE_URL
     * rather than a DebugMenu or Hawk value, and its adapter is RxJava 1.
     */
    Retrofit provideVelmerenHoroscopeRetrofit() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(10, TimeUnit.SECONDS);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(VelmerenHoroscopeApiRepo.HOROSCOPE_URL);
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

    public VelmerenHoroscopeRestService providesVelmerenHoroscopeRestService(Retrofit horoscopeRetrofit) {
        return horoscopeRetrofit.create(VelmerenHoroscopeRestService.class);
    }

    public VelmerenHoroscopeApiRepo providesVelmerenHoroscopeApiRepo(VelmerenHoroscopeRestService horoscopeRestService) {
        return new VelmerenHoroscopeApiRepo(horoscopeRestService);
    }

    /**
     * The GraphQL repos from here on receive their error resolution, Apollo wrapper and event bus
     * from the caller, and each call builds a new repo around them.
     */
    public TimeslotsProviderQueriesRepo providesApolloTimeslotsProviderQueries(GeneralErrorsResolution errRes,
                                                                               CustomApolloClient apolloWrapper,
                                                                               RxBus rxBus){
        return  new TimeslotsProviderQueriesRepoImpl(errRes, apolloWrapper, rxBus);
    }

    /**
     * Mutation counterpart of the queries repo, built from the same three dependencies.
     */
    public TimeslotsProviderMutationsRepo providesApolloTimeslotsProviderMutations(GeneralErrorsResolution errRes,
                                                                                   CustomApolloClient apolloWrapper,
                                                                                   RxBus rxBus) {
        return new TimeslotsProviderMutationsRepoImpl(errRes, apolloWrapper, rxBus);
    }

    /**
     * A new SchedulerProvider on every call; sharing one instance is left to the caller.
     */
    public BaseSchedulerProvider baseSchedulerProvider(){
        return new SchedulerProvider();
    }

    /**
     * Wraps the default FirebaseFirestore instance. getInstance() fails if the default Firebase
     * app is not initialised, and each call creates a new FirestoreRepoImpl around that same
     * instance.
     */
    public FirestoreRepo firestoreRepo() {
        return new FirestoreRepoImpl(FirebaseFirestore.getInstance());
    }

    public ExpertListRepo expertListRepo(GeneralErrorsResolution errRes,
                                         CustomApolloClient apolloWrapper,
                                         RxBus rxBus){
        return new ExpertListRepoImpl(errRes, apolloWrapper, rxBus);
    }

    /**
     * Unlike the other GraphQL repos, the nmds mutations repo takes a GqlHelper instead of the
     * CustomApolloClient.
     */
    public NmdsRepoMutationsRepo nmdsRepoMutationsRepo(GeneralErrorsResolution errRes,
                                                       RxBus rxBus, GqlHelper gqlHelper) {
        return new NmdsRepoMutationsRepoImpl(errRes, rxBus, gqlHelper);
    }

    public NmdsRepoQueriesRepo nmdsRepoQueriesRepo(GeneralErrorsResolution errRes,
                                                   RxBus rxBus) {
        // The nmds queries repo is built from only the error resolution and the event bus.
        return new NmdsRepoQueriesRepoImpl(errRes, rxBus);
    }

    public CallAdvisorRepo callRepo(GeneralErrorsResolution errRes,
                                    CustomApolloClient apolloWrapper,
                                    RxBus rxBus){
        return new CallAdvisorRepoImpl(errRes, apolloWrapper, rxBus);
    }



}
