// Stand-in for the operator's API server (https://api.operator.example/a3/, the paths of api.ApiServices), which
// can't be reached here: a small working replacement on 127.0.0.1, built on okhttp's MockWebServer with a Dispatcher
// of its own. Test scope, not part of the app; the tests and the start command run it in-process and point the app at
// start()'s URL through the system property minasidor.baseUrl.
// State comes from stubs/server/operator-data.json and the calls change it. Wire: PascalCase
// JSON as stored in the data, dates yyyy-MM-dd'T'HH:mm:ss. Login: the Basic header of ApiHelper is checked against the
// data (401 with a LoginErrorResponse body otherwise), success is 200 with the CustomerId and Token headers, and every
// later call needs "Authorization: Bearer base64(Token:CustomerId)" (401 without it).
// BankID (the personal-number flow and Zignsec) is a plain stand-in here too: an order for a personal number that the
// data knows completes on its first collect or status call and logs that customer in. Zignsec orders carry no number:
// the stand-in BankID app signs them with BankIdApp.PersonalNumber of the data.
package universal.minasidor.apistub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID

class OperatorApiServer(private val dataFile: File = File("stubs/server/operator-data.json")) {

    private lateinit var data: JsonObject
    private lateinit var customers: List<JsonObject>
    private val sessions = HashMap<String, JsonObject>()   // Token -> customer
    private val orders = HashMap<String, String>()         // open BankID order -> personal number
    private val signed = HashMap<String, String>()         // completed order or SAML -> personal number
    private val dates = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val server = MockWebServer()
    private var base = ""
    private var nextId = 10000
    private val subscriptionLists = setOf("Tv", "Broadband/Fiber", "Broadband/Adsl", "Broadband/Mobile", "Telephony/Fixed",
        "Telephony/Voip", "Telephony/TabReplace", "Mobile", "WiFi", "ExtraServices/Antivirus", "ExtraServices/IdTheft", "ExtraServices/IGhost")

    init { reset() }

    fun start(): String {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@OperatorApiServer) { handle(request) }
        })
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${server.port}/a3/"
        return base
    }

    fun shutdown() = server.shutdown()

    // Back to the data file's state, on the same port (each test starts from it).
    @Synchronized
    fun reset() {
        data = JsonParser.parseString(dataFile.readText()).asJsonObject
        customers = data.list("Customers")
        sessions.clear(); orders.clear(); signed.clear()
    }

    // The push tokens registered for a customer, as the server holds them.
    @Synchronized
    fun pushTokens(customerId: String): List<String> =
        customers.first { customerId(it) == customerId }.getAsJsonArray("PushTokens").map { it.asString }

    private fun handle(r: RecordedRequest): MockResponse {
        val url = r.requestUrl
        val s = url.pathSegments().drop(1)
        fun on(method: String, path: String) =
            r.method == method && path.split("/").let { p -> p.size == s.size && p.indices.all { p[it] == "*" || p[it] == s[it] } }
        val raw = r.body.readUtf8()
        val b = JsonParser.parseString(raw).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        when {
            on("POST", "Login/logCustomer") -> return login(r)
            on("GET", "BankId/ValidatePersonalNumber") -> return MockResponse().setBody(validPnr(url.queryParameter("personalNumber")).toString())
            on("POST", "BankId/Orders") -> return newOrder(b.str("subject")).let {
                json(jo("orderRef" to it, "autoStartToken" to UUID.randomUUID(), "collectUrl" to "${base}BankId/Orders/$it/Collect"))
            }
            // There is no pending state: the first collect answers COMPLETE when the order's
            // number is in the data and FAILED otherwise, and the order is gone after it, whereas
            // a real BankID order stays pending until the user signs in the BankID app.
            on("POST", "BankId/Orders/*/Collect") -> return json(jo("progressStatus" to (if (complete(s[2])) "COMPLETE" else "FAILED"),
                "completeUrl" to "${base}BankId/Orders/${s[2]}/Saml"))
            on("GET", "BankId/Orders/*/Saml") -> return signed.remove(s[2])?.let { pnr -> UUID.randomUUID().toString().also { signed[it] = pnr } }
                ?.let { json(jo("SAMLResponse" to it)) } ?: status(404)
            on("POST", "BankIdZignsec/Auth") -> return newOrder(data.child("BankIdApp").str("PersonalNumber")).let {
                json(jo("orderRef" to it, "autoStartToken" to UUID.randomUUID()))
            }
            on("POST", "BankIdZignsec/AuthStatus") ->
                return if (complete(b.str("orderRef").orEmpty())) json(jo("orderRef" to b["orderRef"])) else status(400)
            on("POST", "Account/Recovery") -> return recover(b)
            // not API paths: the pictures of the data's promotions, and the payment page that payInvoiceV2 redirects to
            on("GET", "Images/*") -> return data.child("Images").str(s[1])?.let { bytes(it, "image/png") } ?: status(404)
            // Fetching this page is enough to mark the invoice paid with zero debt; nothing is
            // charged, and the method query parameter is not read.
            on("GET", "Payments/*") -> return customers.flatMap(::invoices).by("InvoiceNumber", s[1])?.let {
                it.addProperty("Status", "Paid"); it.addProperty("StatusSwedish", "Betald"); it.addProperty("Debt", 0)
                MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>Faktura ${s[1]} är betald</h1></body></html>")
            } ?: status(404)
        }
        val token = r.headers.values("Authorization").filter { it.startsWith("Bearer ") }
            .map { String(Base64.getDecoder().decode(it.substring(7).trim())).split(":") }
            .firstOrNull { it.size == 2 && sessions[it[0]]?.let(::customerId) == it[1] }?.get(0) ?: return status(401)
        val c = sessions.getValue(token)
        val d = details(c)
        val info = d.child("InvoiceInfo")
        return when {
            on("POST", "Login/logout") -> ok(sessions.remove(token))
            on("GET", "Dashboard") -> json(c.child("Dashboard").deepCopy().apply {
                add("ServiceLinks", data["ServiceLinks"])
                addProperty("CountOfUnSeen", c.list("Inbox").count { !it["Seen"].asBoolean })
                addProperty("CountOfOrdersInProgress", c.list("Orders").count { o ->
                    o.list("AutomatorOrderFlowSteps").by("Text", "Din tjänst är nu aktiv") == null
                })
                child("SubscriptionSummaryInfoData").addProperty("UnpaidInvoiceCount", invoices(c).count { it.str("Status") == "Not paid" })
            })
            on("GET", "Customer/ContactTypes") -> json(data["ContactTypes"])
            on("GET", "Promotions") -> json(data["Promotions"])
            on("GET", "Promotions/*") -> json(c.child("PromotionContents")[s[1]])
            // invoices and invoice settings
            on("GET", "Customers/*/Invoices") -> json(c["Invoices"])
            on("GET", "Invoices/*") -> json(invoices(c).by("InvoiceNumber", s[1]))
            on("GET", "Invoices/*/Pdf") -> json(c.child("InvoicePdfs").str(s[1])?.let {
                jo("MimeType" to "application/pdf", "FileName" to "${s[1]}.pdf", "File" to it)
            })
            on("POST", "Invoices/Payments") -> json(invoices(c).by("InvoiceNumber", b.str("InvoiceNumber"))?.let {
                jo("RedirectUrl" to "${base}Payments/${b.str("InvoiceNumber")}?method=${b.str("PaymentMethod")}")
            })
            on("GET", "InvoiceSettings/Types") -> json(data["InvoiceTypes"])
            on("GET", "InvoiceSettings/Formats") -> json(data["InvoiceFormats"])
            on("GET", "InvoiceSettings/BillingIntervals") -> json(data["InvoiceIntervals"])
            on("PUT", "InvoiceSettings/Format") -> ok(info.add("MediaTypeID", b["InvoiceFormatTypeId"]))
            on("PUT", "InvoiceSettings/Type") -> ok(info.add("InvoiceTypeID", b["InvoiceTypeId"]))
            on("PUT", "InvoiceSettings/Email") -> if (b.str("Email").isNullOrBlank() || b.str("Email") != b.str("ReEmail")) status(400) else {
                info.addProperty("EPostaddress", b.str("Email"))
                info.addProperty("IsEPostaddressValid", false)
                ok(c.addProperty("InvoiceEmailValidationSent", false))
            }
            on("GET", "InvoiceSettings/Email/Status") ->
                json(jo("IsInvoiceEmailValid" to info["IsEPostaddressValid"], "IsInvoiceEmailValidationSent" to c["InvoiceEmailValidationSent"]))
            // No e-mail is sent; the request only sets the flag, and nothing in this server sets
            // IsEPostaddressValid back to true after an address change.
            on("POST", "InvoiceSettings/Email/Validation") -> ok(c.addProperty("InvoiceEmailValidationSent", true))
            // orders
            on("GET", "Customers/*/Orders") -> json(c["Orders"])
            on("GET", "Orders/*") -> json(c.list("Orders").by("OrderProductID", s[1]))
            on("GET", "Shipments/*") -> json(c.child("Shipments")[s[1]])
            // services
            r.method == "GET" && s.firstOrNull() == "Subscriptions" && s.drop(1).joinToString("/") in subscriptionLists ->
                json(c.child("Subscriptions")[s.drop(1).joinToString("/")] ?: JsonArray())
            on("GET", "Subscriptions/*/AddOns") -> json(c.child("AddOns")[s[1]] ?: JsonArray())
            on("POST", "Subscriptions/*/AddOns") -> c.child("AddOns").list(s[1]).by("AddOnID", b.str("AddOnID"))?.let {
                it.addProperty("IsActive", b.str("ActionType") != "2")   // ActionType 2 deactivates, anything else activates
                json(jo("AddOnID" to it["AddOnID"], "SubscriptionID" to it["SubscriptionID"], "Succeeded" to true, "Message" to ""))
            } ?: status(404)
            on("GET", "Customers/*/Hardware") -> json(c["Hardware"])
            // the usage period resets on the first day of the coming month, worked out on the day this serves
            on("GET", "Subscriptions/*/DataUsage") -> json(c.child("DataUsage")[s[1]]?.asJsonObject
                ?.apply { addProperty("ResetDate", "${YearMonth.now().plusMonths(1).atDay(1)}T00:00:00") })
            on("GET", "Subscriptions/*/Topups") -> json(c.child("Topups")[s[1]] ?: JsonArray())
            // A top-up is applied at once and nothing is charged: its volume is read from the GB
            // figure in its Name, for example "3,5GB" gives 3.5, and added to both volumes, so
            // "10GB" becomes "13,5GB".
            on("POST", "Topups") -> {
                val sub = b.str("SubscriptionID").orEmpty()
                val topup = c.child("Topups").list(sub).by("AddOnID", b.str("AddOnID"))
                val usage = c.child("DataUsage")[sub]?.asJsonObject
                if (topup == null || usage == null) status(404) else {
                    usage.getAsJsonArray("Topups").add(topup)
                    for (k in listOf("CurrentVolumeWithTopups", "RemainingVolume")) usage.addProperty(k, gb(gb(usage.str(k)) + gb(topup.str("Name"))))
                    json(jo("AddOnID" to topup["AddOnID"], "SubscriptionID" to b["SubscriptionID"], "Succeeded" to true, "Message" to ""))
                }
            }
            on("GET", "WiFi/*/Router") -> json(c.child("Routers")[s[1]])
            // inbox, tickets, drifts
            on("GET", "Inbox") -> {
                val filter = url.queryParameter("filter")?.toInt()
                json(ja(c.list("Inbox").filter { filter == null || it["InboxMessageTypeId"].asInt == filter }
                    .sortedByDescending { it.str("DateCreated") }
                    .drop(url.queryParameter("offset")?.toInt() ?: 0).take(url.queryParameter("take")?.toInt() ?: 10)))
            }
            on("PUT", "Inbox/*/Seen") -> c.list("Inbox").by("NotificationId", s[1])?.let { ok(it.addProperty("Seen", true)) } ?: status(404)
            on("GET", "Tickets/Subjects") -> json(data["MessageSubjects"])
            on("GET", "Tickets/*/Messages") -> json(c.child("Tickets")[s[1]])
            // Messages are only stored; no reply from customer service is ever added to a ticket.
            on("POST", "Tickets/Messages") -> b.str("TicketID")?.takeIf { it != "0" }?.let { id ->
                c.child("Tickets")[id]?.asJsonArray?.let {
                    ok(it.add(message(c, id, it[0].asJsonObject.str("Subject").orEmpty(), b.str("Message").orEmpty())))
                } ?: status(404)
            } ?: ok(newTicket(c, b.str("Subject").orEmpty(), b.str("Message").orEmpty()))
            on("POST", "Tickets/*/Reopen") -> c.child("Tickets")[s[1]]?.let { msgs ->
                ok(msgs.asJsonArray.forEach { it.asJsonObject.addProperty("Status", "Open"); it.asJsonObject.addProperty("CanReply", true) })
            } ?: status(404)
            on("GET", "Drifts/*") -> json(c.list("Drifts").by("EventId", s[1]))
            // settings
            on("PUT", "Customer/Address") -> ok(listOf("StreetAddress", "PostalCode", "City").forEach { k -> b[k]?.let { d.add(k, it) } })
            on("GET", "Customer/ProfilePicture") -> c.str("ProfilePicture")?.let { bytes(it, "image/jpeg") } ?: status(404)
            on("PUT", "Customer/ProfilePicture") -> ok(c.addProperty("ProfilePicture", JsonParser.parseString(raw).asString))
            on("DELETE", "Customer/ProfilePicture") -> ok(c.add("ProfilePicture", JsonNull.INSTANCE))
            on("POST", "Customer/Contacts") -> editContact(d, b)
            on("PUT", "Customer/Password") ->
                if (b.str("OldPassword") != c.str("Password") || b.str("NewPassword").isNullOrEmpty() ||
                    b.str("NewPassword") != b.str("NewPasswordRe")) status(400)
                else ok(c.addProperty("Password", b.str("NewPassword")))
            on("POST", "Notifications/*/Subscription") || on("DELETE", "Notifications/*/Subscription") ->
                d.child("CustomerNotificationSubscribeInfo").list("NotificationSubscribeInfoItems").by("NotificationTypeCategoryId", s[1])
                    ?.let { ok(it.addProperty("isSubscribed", r.method == "POST")) } ?: status(404)
            // A GDPR request only becomes an ordinary ticket with its inbox entry; no data is
            // exported or erased.
            on("POST", "Customers/*/Gdpr/Requests") ->
                ok(newTicket(c, url.queryParameter("subject").orEmpty(), url.queryParameter("message").orEmpty()))
            on("POST", "Customers/*/Gdpr/OptIn") || on("POST", "Customers/*/Gdpr/OptOut") -> ok(d.addProperty("IsOptedIn", s[3] == "OptIn"))
            // Tokens are only stored, for pushTokens() to read; this server sends no push
            // notifications.
            on("POST", "Push/Registrations") -> c.getAsJsonArray("PushTokens").let { tokens ->
                b["PushNotificationTokenOld"]?.let { tokens.remove(it) }
                ok(b["PushNotificationToken"]?.takeUnless { tokens.contains(it) }?.let { tokens.add(it) })
            }
            else -> status(404)
        }
    }

    /**
     * Failed logins never block the account: every 401 here carries FailedLoginCode 1 and
     * BlockDateMinutes 0.
     */
    private fun login(r: RecordedRequest): MockResponse {
        val p = r.headers.values("Authorization").firstOrNull { it.startsWith("Basic ") }?.let { win(it.substring(6)).split(":") }.orEmpty()
        val c = when (p.firstOrNull()) {
            "BANKID", "BANKIDZIGNSEC" -> p.getOrNull(2)?.let { signed.remove(it) }?.let(::byPnr)
            else -> customers.firstOrNull { p.size == 4 && it.str("Username") == win(p[0]) && it.str("Password") == win(p[1]) }
        } ?: return status(401).setHeader("Content-Type", "application/json")
            .setBody(jo("FailedLoginCode" to 1, "BlockDateMinutes" to 0, "Message" to "Invalid credentials").toString())
        val token = UUID.randomUUID().toString()
        sessions[token] = c
        return MockResponse().setHeader("CustomerId", customerId(c)).setHeader("Token", token).setBody("")
    }

    private fun newOrder(personalNumber: String?) = UUID.randomUUID().toString().also { orders[it] = personalNumber.orEmpty() }

    // The order's signing: done at once when the data knows the personal number
    private fun complete(orderRef: String): Boolean =
        orders.remove(orderRef)?.takeIf { byPnr(it) != null }?.also { signed[orderRef] = it } != null

    /**
     * No recovery e-mail is sent; a match is decided at once from the fields given, and the result
     * names the user name directly.
     */
    private fun recover(b: JsonObject): MockResponse {
        val given = listOf("CustomerNumber", "Email", "MobileNumber", "IdentityNumber", "PostalCode").mapNotNull { k ->
            b.str(k)?.trim()?.takeIf { it.isNotEmpty() }?.let { if (k == "IdentityNumber") pnr(it) else it }
        }
        val c = customers.firstOrNull { x ->
            val d = details(x)
            val known = d.list("CustomerContacts").map { it.str("ContactValue") } +
                listOf(d.str("CustomerNumber"), d.str("PostalCode"), pnr(x.str("PersonalNumber")))
            given.isNotEmpty() && known.containsAll(given)
        }
        val addresses = c?.let(::emails).orEmpty()
        val email = (b.str("ToEmail") ?: b.str("Email"))?.takeIf { c != null }
        if (c != null && email != null) {   // the account's user name becomes that e-mail, which is added as a contact when new
            c.addProperty("Username", email)
            if (email !in addresses) editContact(details(c), jo("ContactTypeId" to 3, "ContactValue" to email))
        }
        return json(jo("CustomerID" to (c?.let(::customerId)?.toInt() ?: 0), "Username" to email, "Succeeded" to (email != null),
            "Failed" to (email == null && addresses.isEmpty()), "FailedNoUsername" to (c != null && email == null && addresses.isEmpty()),
            "FailedNoData" to (c == null), "AvailableUsernames" to ja(addresses)))
    }

    // AddEditContact: no ContactId adds, Delete removes, otherwise the value (and type) change
    private fun editContact(d: JsonObject, b: JsonObject): MockResponse {
        val contacts = d.getAsJsonArray("CustomerContacts")
        val typeName = { id: JsonElement? -> data.list("ContactTypes").firstOrNull { it["ContactTypeID"] == id }?.str("NameSwedish") }
        val old = d.list("CustomerContacts").by("ContactId", b.str("ContactId"))
        when {
            b.str("ContactId") == null -> contacts.add(jo("ContactTypeId" to b["ContactTypeId"], "ContactId" to nextId++,
                "ContactTypeName" to typeName(b["ContactTypeId"]), "ContactValue" to b.str("ContactValue"), "Comments" to "", "Deleted" to false,
                "isInvoiceEmail" to false))
            old == null -> return status(404)
            b["Delete"]?.asBoolean == true -> contacts.remove(old)
            else -> {
                old.addProperty("ContactValue", b.str("ContactValue"))
                b["ContactTypeId"]?.let { old.add("ContactTypeId", it); old.addProperty("ContactTypeName", typeName(it)) }
            }
        }
        return ok(Unit)
    }

    private fun newTicket(c: JsonObject, subject: String, text: String) {
        val id = (nextId++).toString()
        c.child("Tickets").add(id, ja(listOf(message(c, id, subject, text))))
        val now = dates.format(Date())
        c.getAsJsonArray("Inbox").add(jo("NotificationId" to nextId++, "ReferencedEntityId" to id, "Title" to subject, "SubTitle" to text,
            "InboxMessageTypeId" to 6, "DateCreated" to now, "DateModified" to now, "Seen" to true))
    }

    private fun message(c: JsonObject, ticketId: String, subject: String, text: String) = jo("TicketID" to ticketId.toInt(),
        "TicketConversationID" to nextId++, "IsHtml" to false, "Status" to "Open", "CanReply" to true, "Subject" to subject, "Message" to text,
        "ConversationDate" to dates.format(Date()), "ConversationDirection" to "IN",
        "AddressFrom" to emails(c).firstOrNull().orEmpty(),
        "AddressTo" to "kundservice@operator.example", "IsRead" to true)

    private fun invoices(c: JsonObject) = c.child("Invoices").let { it.list("InvoiceRecords") + it.list("OldInvoiceRecords") }
    private fun details(c: JsonObject) = c.child("Dashboard").child("CustomerDetails")
    private fun customerId(c: JsonObject) = details(c).str("CustomerID")!!
    private fun emails(c: JsonObject) =
        details(c).list("CustomerContacts").filter { it.str("ContactTypeId") == "3" }.mapNotNull { it.str("ContactValue") }
    private fun byPnr(number: String) = customers.firstOrNull { pnr(it.str("PersonalNumber")) == pnr(number) }
    private fun pnr(number: String?) = number.orEmpty().filter(Char::isDigit).takeLast(10)
    /**
     * Only the length (10 or 12 digits once - and + are dropped) and the check digit over the last
     * ten digits are tested, not the date part; for 1212121212 the weights 2,1,2,1… give ten
     * products of 2 that sum to 20, so it passes.
     */
    private fun validPnr(number: String?): Boolean {
        val n = number.orEmpty().replace("-", "").replace("+", "")
        return (n.length == 10 || n.length == 12) && n.all(Char::isDigit) &&
            n.takeLast(10).mapIndexed { i, ch -> (ch - '0') * (2 - i % 2) }.sumOf { it / 10 + it % 10 } % 10 == 0
    }
    private fun win(s: String) = String(Base64.getUrlDecoder().decode(s.trim()), Charset.forName("windows-1252"))
    private fun gb(volume: String?) = volume.orEmpty().dropLast(2).replace(',', '.').trim().toFloatOrNull() ?: 0f
    private fun gb(volume: Float) = String.format(Locale.US, "%.1f", volume).removeSuffix(".0").replace('.', ',') + "GB"

    private fun JsonObject.child(key: String): JsonObject = getAsJsonObject(key)
    private fun JsonObject.list(key: String): List<JsonObject> = getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
    private fun List<JsonObject>.by(key: String, value: String?) = firstOrNull { value != null && it.str(key) == value }
    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun el(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        else -> JsonPrimitive(v.toString())
    }
    private fun jo(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, el(v)) } }
    private fun ja(items: List<Any?>) = JsonArray().apply { items.forEach { add(el(it)) } }

    private fun status(code: Int) = MockResponse().setResponseCode(code)
    // 204 once the change given as the argument is made
    private fun ok(@Suppress("UNUSED_PARAMETER") change: Any?) = status(204)
    private fun json(e: JsonElement?) = e?.let {
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(it.toString().replace("{base}", base))
    } ?: status(404)
    private fun bytes(base64: String, type: String) =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(Base64.getMimeDecoder().decode(base64)))
}
