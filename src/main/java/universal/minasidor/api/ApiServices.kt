/*
 * Declares the Retrofit contract for the app's HTTP calls: each method maps to one endpoint
 * relative to the base URL of the Retrofit instance that creates it. Each returns an RxJava
 * Single, Observable or Completable, so nothing is sent until the caller subscribes. Methods
 * returning Response<...> hand back non-2xx replies as values to inspect instead of errors.
 * getInbox defaults take to 10 and filter to null, and Retrofit drops null query values, so
 * getInbox(20) requests Inbox?offset=20&take=10.
 */
package universal.minasidor.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import universal.minasidor.api.model.*
import universal.minasidor.api.requests.*
import universal.minasidor.api.responses.*

interface ApiServices {
    // Login / BankID: every login path contains Login/logCustomer (PlatformAndroidInterceptor, IntercomHashInterceptor)
    @POST("Login/logCustomer")
    fun login(@Header("Authorization") header: String, @Query("rememberMe") rememberMe: Boolean): Single<Response<String>>

    // Given the same arguments, this sends a request identical to login; only the Authorization
    // value the caller builds sets it apart.
    @POST("Login/logCustomer")
    fun loginWithBankId(@Header("Authorization") header: String, @Query("rememberMe") rememberMe: Boolean): Single<Response<String>>

    // Same request shape again, a third name for one endpoint.
    @POST("Login/logCustomer")
    fun loginWithBankIdZignsec(@Header("Authorization") header: String, @Query("rememberMe") rememberMe: Boolean): Single<Response<String>>

    // Completable: completes on a 2xx reply and errors on any other, ignoring the body.
    @POST("Login/logout")
    fun logout(): Completable

    // Wrapped in Response so a rejected number arrives as a status code the caller reads, not as
    // an error.
    @GET("BankId/ValidatePersonalNumber")
    fun validatePersonalNumber(@Query("personalNumber") personalNumber: String): Single<Response<String>>

    @POST("BankId/Orders")
    fun startBankIdOrder(@Body request: BankIdOrderRequest): Single<BankIdOrderResponse>

    // @Url takes the whole address from the caller: an absolute URL is used as given, and a
    // relative one is resolved against the base URL.
    @POST
    fun bankIdCollect(@Url collectUrl: String, @Body request: BankIdCollectRequest): Single<BankIdCollectResponse>

    // Same @Url rule, as a GET with no body.
    @GET
    fun bankIdSaml(@Url completeUrl: String): Single<BankIdSamlResponse>

    @POST("BankIdZignsec/Auth")
    fun startBankIdZignsecAuth(@Body request: BankIdZignsecAuthRequest): Single<BankIdZignsecAuthResponse>

    // The reply is left unparsed; whoever subscribes reads and closes the body.
    @POST("BankIdZignsec/AuthStatus")
    fun bankIdZignsecAuthStatus(@Body request: BankIdZignsecAuthStatusRequest): Single<ResponseBody>

    // Dashboard
    @GET("Dashboard")
    fun getDashboard(): Single<DashboardResponse>

    // The annotation sits on the property getter, so Retrofit sees getPromotions() and each read
    // of the property returns a fresh Observable.
    @get:GET("Promotions")
    val promotions: Observable<PromotionsResponse>

    // Invoices
    @GET("Customers/{customerId}/Invoices")
    fun getInvoices(@Path("customerId") customerId: String): Observable<InvoicesResponse>

    @GET("Invoices/{invoiceNumber}")
    fun getInvoice(@Path("invoiceNumber") invoiceNumber: String): Single<Invoice>

    // Retrofit percent-encodes path values; customerId is sent as a query parameter.
    @GET("Invoices/{invoiceNumber}/Pdf")
    fun getInvoicePdf(@Path("invoiceNumber") invoiceNumber: String, @Query("customerId") customerId: String): Single<InvoicePdfResponse>

    @POST("Invoices/Payments")
    fun payInvoiceV2(@Body request: InvoicePaymentV2Request): Single<InvoicePaymentV2Response>

    // The JSON array arrives as a single List emission.
    @GET("InvoiceSettings/Types")
    fun getInvoiceTypes(): Single<List<InvoiceTypesResponse>>

    @GET("InvoiceSettings/Formats")
    fun getInvoiceFormats(): Single<List<InvoiceFormatsResponse>>

    @GET("InvoiceSettings/BillingIntervals")
    fun getInvoiceBillingIntervals(): Single<List<InvoiceIntervalsResponse>>

    // The three settings writes are PUTs whose success is only the absence of an error.
    @PUT("InvoiceSettings/Format")
    fun changeInvoiceFormat(@Body request: InvoiceFormatRequest): Completable

    @PUT("InvoiceSettings/Type")
    fun changeInvoiceType(@Body request: InvoiceTypeRequest): Completable

    @PUT("InvoiceSettings/Email")
    fun changeInvoiceEmail(@Body request: InvoiceEmailRequest): Completable

    @GET("InvoiceSettings/Email/Status")
    fun getInvoiceEmailStatus(): Single<InvoiceEmailStatusResponse>

    // The address travels in the query string of this POST, not in a body.
    @POST("InvoiceSettings/Email/Validation")
    fun requestEmailValidation(@Query("email") email: String): Completable

    // Orders / shipments
    @GET("Customers/{customerId}/Orders")
    fun getAutomatorOrders(@Path("customerId") customerId: String): Observable<List<OrderAutomator>>

    // A Retrofit Observable emits one item per subscription and then completes.
    @GET("Orders/{orderProductId}")
    fun getOrderAutomator(@Path("orderProductId") orderProductId: String): Observable<OrderAutomator>

    @GET("Shipments/{kolliId}")
    fun getShipment(@Path("kolliId") kolliId: String, @Query("language") language: String): Observable<ShipmentResponse>

    // Subscriptions / services
    @get:GET("Subscriptions/Tv")
    val tvSubscriptions: Observable<ArrayList<Subscription>>

    @get:GET("Subscriptions/Broadband/Fiber")
    val broadbandFiberSubscriptions: Observable<ArrayList<Subscription>>

    @get:GET("Subscriptions/Broadband/Adsl")
    val broadbandAdslSubscriptions: Observable<ArrayList<Subscription>>

    @get:GET("Subscriptions/Broadband/Mobile")
    val broadbandMobileSubscriptions: Observable<ArrayList<Subscription>>

    // From here the subscription lists are plain functions rather than properties; calling either
    // form behaves the same.
    @GET("Subscriptions/Telephony/Fixed")
    fun getTelephonyFixedSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/Telephony/Voip")
    fun getTelephonyVoipSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/Telephony/TabReplace")
    fun getTelephonyTabReplaceSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/Mobile")
    fun getMobileSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/WiFi")
    fun getWiFiSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/ExtraServices/Antivirus")
    fun getAntivirusSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/ExtraServices/IdTheft")
    fun getIDTheftSubscriptions(): Observable<ArrayList<Subscription>>

    @GET("Subscriptions/ExtraServices/IGhost")
    fun getIGhostSubscriptions(): Observable<ArrayList<Subscription>>

    // Ids here are Int, whereas getInvoices and getAutomatorOrders take a String customerId.
    @GET("Subscriptions/{subscriptionId}/AddOns")
    fun getExtraServiceAddOns(@Path("subscriptionId") subscriptionId: Int, @Query("customerId") customerId: Int): Observable<List<SubscriptionAddOn>>

    @POST("Subscriptions/{subscriptionId}/AddOns")
    fun activateAddOn(@Path("subscriptionId") subscriptionId: Int, @Body body: ActivateAddOnBody): Single<AddOnStatusResponse>

    @GET("Customers/{customerId}/Hardware")
    fun getHardwareRental(@Path("customerId") customerId: Int): Observable<List<Subscription>>

    @GET("Subscriptions/{subscriptionId}/DataUsage")
    fun getMobileDataUsage(@Path("subscriptionId") subscriptionId: Int, @Query("customerId") customerId: Int): Observable<DataUsageResponse>

    @GET("Subscriptions/{subscriptionId}/Topups")
    fun getMobileTopups(@Path("subscriptionId") subscriptionId: Int, @Query("customerId") customerId: Int): Observable<ArrayList<Topup>>

    // Replies with the raw body, which the subscriber must read and close.
    @POST("Topups")
    fun orderTopup(@Body request: OrderTopupRequest): Observable<ResponseBody>

    @GET("WiFi/{subscriptionId}/Router")
    fun getRouterSectionContent(@Path("subscriptionId") subscriptionId: Int): Observable<WifiSub>

    // Inbox / tickets
    @GET("Inbox")
    fun getInbox(@Query("offset") offset: Int, @Query("filter") filter: Int? = null, @Query("take") take: Int = 10): Observable<List<InboxItem>>

    // PUT with no body; the notification id in the path is the whole request.
    @PUT("Inbox/{notificationId}/Seen")
    fun setInboxItemSeen(@Path("notificationId") notificationId: Int): Completable

    @GET("Tickets/Subjects")
    fun getMessageSubject(): Observable<MessageSubjectsResponse>

    @GET("Tickets/{ticketId}/Messages")
    fun getTicketMessages(@Path("ticketId") ticketId: String): Observable<List<Message>>

    // TicketID "0" starts a new ticket
    @POST("Tickets/Messages")
    fun sendMessage(@Body body: NewMessageBody): Completable

    @POST("Tickets/{ticketId}/Reopen")
    fun reopenTicket(@Path("ticketId") ticketId: String): Completable

    @GET("Promotions/{id}")
    fun getPromotion(@Path("id") promotionId: Int): Observable<Promotion>

    @GET("Drifts/{driftId}")
    fun getDrift(@Path("driftId") driftId: String): Observable<Drift>

    // Settings / profile
    @GET("Customer/ContactTypes")
    fun getContactTypes(): Single<List<CustomerContactType>>

    @PUT("Customer/Address")
    fun changeAddress(@Body request: ChangeAddress): Completable

    // Raw image bytes; 404 when there is none
    @GET("Customer/ProfilePicture")
    fun getProfilePicture(): Single<ResponseBody>

    // A RequestBody is sent as is, so the caller decides its bytes and media type.
    @PUT("Customer/ProfilePicture")
    fun uploadProfilePicture(@Body image: RequestBody): Completable

    @DELETE("Customer/ProfilePicture")
    fun deleteProfilePicture(): Completable

    // One POST endpoint is used for both adding and editing a contact.
    @POST("Customer/Contacts")
    fun addEditContact(@Body request: AddEditContact): Completable

    @PUT("Customer/Password")
    fun changePassword(@Body request: ChangePassword): Completable

    // Subscribe and unsubscribe share this path; only the HTTP verb differs, POST here and DELETE
    // below.
    @POST("Notifications/{categoryId}/Subscription")
    fun subscribeToNotifications(@Path("categoryId") notificationTypeCategoryId: Int): Completable

    @DELETE("Notifications/{categoryId}/Subscription")
    fun unsubscribeFromNotifications(@Path("categoryId") notificationTypeCategoryId: Int): Completable

    // No body: subject and message go into the query string, and the caller supplies Content-Type
    // as a header.
    @POST("Customers/{customerId}/Gdpr/Requests")
    fun personalDataRequest(@Path("customerId") customerId: String, @Query("subject") subject: String,
                            @Query("message") message: String, @Header("Content-Type") contentType: String): Completable

    // Opt-in and opt-out differ only in the last path segment; both need the caller's
    // Content-Type.
    @POST("Customers/{customerId}/Gdpr/OptIn")
    fun optIn(@Path("customerId") customerId: String, @Header("Content-Type") contentType: String): Completable

    @POST("Customers/{customerId}/Gdpr/OptOut")
    fun optOut(@Path("customerId") customerId: String, @Header("Content-Type") contentType: String): Completable

    // Account recovery / push
    @POST("Account/Recovery")
    fun recoverAccount(@Body body: AccountRecoveryBody): Single<AccountRecoveryResponse>

    // Completable, so success carries no data back.
    @POST("Push/Registrations")
    fun registerForPush(@Body request: RegisterForPushBody): Completable
}
