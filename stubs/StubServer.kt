// Stand-in for the site's REST API (wp-json/obrevel/v1/), which cannot be reached here. It serves
// every endpoint of ObreVelApiService on 127.0.0.1, computed from stubs/stub-data.json and from
// each request; purchases, comments, reactions, alert flags and FCM tokens live in memory.
package com.obrevel.stub

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater

class StubServer(private val dataFile: File = File(System.getProperty("obrevel.stubData", "stubs/stub-data.json"))) {

    class User(val id: Int, val username: String, val password: String, val displayName: String, val email: String, val points: Int)
    class Genre(val id: Int, val name: String, val slug: String)
    class Chapter(val slug: String, val name: String, val title: String?, val date: String, val price: Int, val pages: Int, val content: String?)
    class Series(
        val id: Int, val title: String, val slug: String, val type: String, val author: String?, val artist: String?,
        val genres: List<String>, val summary: String?, val rating: Float, val views: Int, val featured: Boolean,
        val chapters: List<Chapter>
    )
    class Comment(val seriesId: Int, val chapterSlug: String, val userId: Int, val content: String, val date: String)
    class Reaction(val seriesId: Int, val chapterSlug: String, val userId: Int, val reactionId: Int)
    class Data(
        val announcement: Map<String, Any?>?, val users: List<User>, val genres: List<Genre>, val series: List<Series>,
        val comments: List<Comment>?, val reactions: List<Reaction>?
    )

    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private lateinit var data: Data
    private val points = mutableMapOf<Int, Int>()
    private val sessions = mutableMapOf<String, Int>()
    private val purchases = mutableSetOf<Triple<Int, Int, String>>()
    private val comments = mutableListOf<Comment>()
    private val reactions = mutableMapOf<Pair<Int, String>, MutableMap<Int, Int>>()
    private val alerts = mutableSetOf<Pair<String, Int>>()

    /** FCM token to the user it was registered for (0: nobody logged in). */
    val fcmTokens = mutableMapOf<String, Int>()

    private var server: HttpServer? = null
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"

    init {
        reset()
    }

    /** Back to the data file: every purchase, comment, reaction, alert, session and token is gone. */
    @Synchronized
    fun reset() {
        data = gson.fromJson(dataFile.readText(), Data::class.java)
        points.clear(); data.users.forEach { points[it.id] = it.points }
        sessions.clear(); purchases.clear(); alerts.clear(); fcmTokens.clear()
        comments.clear(); comments.addAll(data.comments.orEmpty())
        reactions.clear()
        data.reactions.orEmpty().forEach { reactions.getOrPut(it.seriesId to it.chapterSlug) { mutableMapOf() }[it.userId] = it.reactionId }
    }

    /** Port 0 takes a free one; a restart after stop() passes the old port. */
    fun start(onPort: Int = port): StubServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", onPort), 0)
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        port = http.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val base = "http://${exchange.requestHeaders.getFirst("Host")}/"
            val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            if (exchange.requestMethod == "GET" && path.size == 2 && path[0] == "img") {
                return send(exchange, 200, "image/png", solidPng(path[1].hashCode()))
            }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = if (exchange.requestMethod == "POST") {
                gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
            } else JsonObject()
            val prefix = listOf("wp-json", "obrevel", "v1")
            val (status, answer) = if (path.take(3) == prefix) {
                synchronized(this) { route(exchange.requestMethod, path.drop(3), query, body, base) }
            } else 404 to error("Bulunamadı.")
            send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
        } catch (e: Exception) {
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(error("Sunucu hatası: ${e.message}")).toByteArray())
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, p: List<String>, q: Map<String, String>, b: JsonObject, base: String): Pair<Int, Any> {
        val get = method == "GET"
        return when {
            !get && p == listOf("auth", "login") -> 200 to login(b, base)
            get && p == listOf("auth", "profile") -> 200 to profile(q["user_id"]?.toIntOrNull() ?: 0, q["token"], base)
            get && p == listOf("home") -> 200 to home(base)
            get && p == listOf("genres") -> 200 to mapOf("status" to "success", "genres" to data.genres.map { g ->
                mapOf("id" to g.id, "name" to g.name, "slug" to g.slug, "count" to data.series.count { g.slug in it.genres })
            })
            get && p == listOf("series") -> 200 to seriesList(q, base)
            get && p.size == 2 && p[0] == "series" -> seriesDetail(p[1].toIntOrNull(), q, base)
            !get && p == listOf("chapter", "buy") -> 200 to buy(b)
            !get && p == listOf("chapter", "comment") -> 200 to postComment(b, base)
            !get && p == listOf("chapter", "reaction") -> 200 to postReaction(b)
            get && p.size == 3 && p[0] == "chapter" -> chapter(p[1].toIntOrNull(), p[2], q["user_id"]?.toIntOrNull() ?: 0, base)
            get && p.size == 4 && p[0] == "chapter" && p[3] == "comments" -> 200 to commentsOf(p[1].toIntOrNull() ?: 0, p[2], base)
            get && p.size == 4 && p[0] == "chapter" && p[3] == "reactions" ->
                200 to reactionsOf(p[1].toIntOrNull() ?: 0, p[2], q["user_id"]?.toIntOrNull() ?: 0)
            !get && p == listOf("notifications", "toggle") -> 200 to toggle(b)
            !get && p == listOf("notifications", "register-token") -> 200 to registerToken(b)
            else -> 404 to error("Bulunamadı.")
        }
    }

    private fun error(message: String) = mapOf("status" to "error", "message" to message)

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(key: String) = str(key)?.toIntOrNull() ?: 0

    /** The user whose session the token is, when it is userId's. */
    private fun sessionUser(userId: Int, token: String?) = data.users.firstOrNull { it.id == userId && token != null && sessions[token] == userId }

    private fun userMap(user: User, base: String) = mapOf(
        "user_id" to user.id, "username" to user.username, "display_name" to user.displayName,
        "email" to user.email, "avatar" to "${base}img/avatar-${user.username}.png", "points" to points[user.id]
    )

    private fun login(b: JsonObject, base: String): Any {
        val user = data.users.firstOrNull { it.username == b.str("username") && it.password == b.str("password") }
            ?: return error("Kullanıcı adı veya şifre yanlış.")
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = user.id
        return mapOf("status" to "success", "message" to "Giriş başarılı.", "token" to token) + userMap(user, base)
    }

    private fun profile(userId: Int, token: String?, base: String): Any {
        val user = sessionUser(userId, token) ?: return error("Oturum geçersiz.")
        return mapOf("status" to "success") + userMap(user, base)
    }

    private fun isLocked(series: Series, chapter: Chapter, userId: Int) =
        chapter.price > 0 && Triple(userId, series.id, chapter.slug) !in purchases

    private fun card(s: Series, base: String) = mapOf(
        "id" to s.id, "title" to s.title, "slug" to s.slug, "poster" to "${base}img/poster-${s.slug}.png",
        "genres" to s.genres.map { slug -> data.genres.firstOrNull { it.slug == slug }?.name ?: slug },
        "rating" to s.rating, "chapter_count" to s.chapters.size, "latest_chapter" to s.chapters.lastOrNull()?.name
    )

    private fun home(base: String) = mapOf(
        "status" to "success",
        "announcement" to data.announcement,
        "featured" to data.series.filter { it.featured }.map { card(it, base) },
        "latest" to data.series.sortedByDescending { s -> s.chapters.maxOfOrNull { it.date } }.map { card(it, base) },
        "popular" to data.series.sortedByDescending { it.views }.map { card(it, base) }
    )

    private fun seriesList(q: Map<String, String>, base: String): Any {
        val search = q["search"].orEmpty().trim()
        val genre = q["genre"].orEmpty()
        val page = (q["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val limit = (q["limit"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val found = data.series.filter { it.title.contains(search, ignoreCase = true) && (genre.isEmpty() || genre in it.genres) }
        return mapOf(
            "status" to "success", "page" to page, "total" to found.size,
            "items" to found.drop((page - 1) * limit).take(limit).map { card(it, base) }
        )
    }

    private fun seriesDetail(id: Int?, q: Map<String, String>, base: String): Pair<Int, Any> {
        val s = data.series.firstOrNull { it.id == id } ?: return 404 to error("Seri bulunamadı.")
        val userId = q["user_id"]?.toIntOrNull() ?: 0
        val limit = q["chapters_limit"]?.toIntOrNull() ?: 0
        val newestFirst = s.chapters.reversed().let { if (limit > 0) it.take(limit) else it }
        return 200 to card(s, base) + mapOf(
            "status" to "success", "author" to s.author, "artist" to s.artist, "summary" to s.summary,
            "is_notified" to (userId > 0 && ("user:$userId" to s.id) in alerts),
            "chapters" to newestFirst.map { c ->
                mapOf(
                    "slug" to c.slug, "name" to c.name, "title" to c.title, "date" to c.date,
                    "thumb" to "${base}img/thumb-${s.slug}-${c.slug}.png", "is_locked" to isLocked(s, c, userId),
                    "final_price" to c.price, "points" to c.price
                )
            }
        )
    }

    private fun chapter(seriesId: Int?, slug: String, userId: Int, base: String): Pair<Int, Any> {
        val s = data.series.firstOrNull { it.id == seriesId } ?: return 404 to error("Seri bulunamadı.")
        val index = s.chapters.indexOfFirst { it.slug == slug }
        if (index < 0) return 404 to error("Bölüm bulunamadı.")
        val c = s.chapters[index]
        val locked = isLocked(s, c, userId)
        val answer = mutableMapOf<String, Any?>(
            "status" to "success", "series_id" to s.id, "series_title" to s.title, "chapter_slug" to c.slug,
            "chapter_name" to c.name, "chapter_title" to c.title, "type" to s.type, "points" to c.price,
            "is_locked" to locked, "user_points" to (points[userId] ?: 0),
            "prev_chapter" to s.chapters.getOrNull(index - 1)?.slug, "next_chapter" to s.chapters.getOrNull(index + 1)?.slug
        )
        when {
            locked -> answer["message"] = "Bu bölüm kilitli. Okumak için ${c.price} puan gerekiyor."
            s.type == "novel" -> answer["novel_content"] = c.content
            else -> answer["images"] = (1..c.pages).map { "${base}img/${s.slug}-${c.slug}-$it.png" }
        }
        return 200 to answer
    }

    private fun buy(b: JsonObject): Any {
        val user = sessionUser(b.int("user_id"), b.str("token")) ?: return error("Oturum geçersiz. Lütfen tekrar giriş yapın.")
        val s = data.series.firstOrNull { it.id == b.int("series_id") } ?: return error("Seri bulunamadı.")
        val c = s.chapters.firstOrNull { it.slug == b.str("chapter_slug") } ?: return error("Bölüm bulunamadı.")
        val balance = points[user.id] ?: 0
        if (!isLocked(s, c, user.id)) return mapOf("status" to "success", "message" to "Bölüm zaten açık.", "new_points" to balance)
        if (balance < c.price) return error("Yetersiz puan. Gereken: ${c.price}, mevcut: $balance.")
        points[user.id] = balance - c.price
        purchases.add(Triple(user.id, s.id, c.slug))
        return mapOf("status" to "success", "message" to "Bölüm açıldı.", "new_points" to balance - c.price)
    }

    private fun commentMap(index: Int, c: Comment, base: String): Map<String, Any?> {
        val author = data.users.firstOrNull { it.id == c.userId }
        return mapOf(
            "id" to index + 1, "author" to (author?.displayName ?: "Misafir"),
            "avatar" to author?.let { "${base}img/avatar-${it.username}.png" }, "content" to c.content, "date" to c.date
        )
    }

    /** Newest first; ids are the comment's place in the store. */
    private fun commentsOf(seriesId: Int, slug: String, base: String): Any {
        val list = comments.withIndex().filter { it.value.seriesId == seriesId && it.value.chapterSlug == slug }.reversed()
        return mapOf("status" to "success", "count" to list.size, "comments" to list.map { commentMap(it.index, it.value, base) })
    }

    private fun postComment(b: JsonObject, base: String): Any {
        val user = sessionUser(b.int("user_id"), b.str("token")) ?: return error("Yorum yapmak için giriş yapın.")
        val content = b.str("content").orEmpty().trim()
        if (content.isEmpty()) return error("Yorum boş olamaz.")
        val comment = Comment(b.int("series_id"), b.str("chapter_slug").orEmpty(), user.id, content,
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()))
        comments.add(comment)
        return mapOf("status" to "success", "message" to "Yorumunuz eklendi.", "comment" to commentMap(comments.size - 1, comment, base))
    }

    private fun reactionsOf(seriesId: Int, slug: String, userId: Int): Any {
        val byUser = reactions[seriesId to slug].orEmpty()
        return mapOf(
            "status" to "success", "total" to byUser.size,
            "stats" to (1..6).associate { id -> id.toString() to byUser.values.count { it == id } },
            "user_reaction" to (byUser[userId] ?: 0)
        )
    }

    /** A user's new reaction replaces the earlier one. */
    private fun postReaction(b: JsonObject): Any {
        val reaction = b.int("reaction_id")
        if (reaction !in 1..6) return error("Geçersiz tepki.")
        val slug = b.str("chapter_slug").orEmpty()
        reactions.getOrPut(b.int("series_id") to slug) { mutableMapOf() }[b.int("user_id")] = reaction
        return reactionsOf(b.int("series_id"), slug, b.int("user_id"))
    }

    /** A logged-in user is known by id, a logged-out device by its FCM token. */
    private fun toggle(b: JsonObject): Any {
        val user = sessionUser(b.int("user_id"), b.str("token"))
        val fcm = b.str("fcm_token")
        val subscriber = when {
            user != null -> "user:${user.id}"
            !fcm.isNullOrEmpty() -> "fcm:$fcm"
            else -> return error("Bildirim için giriş yapın.")
        }
        val key = subscriber to b.int("series_id")
        val now = !alerts.remove(key)
        if (now) alerts.add(key)
        return mapOf("status" to "success", "is_notified" to now, "message" to if (now) "Bildirimler açıldı." else "Bildirimler kapatıldı.")
    }

    private fun registerToken(b: JsonObject): Any {
        val fcm = b.str("fcm_token")
        if (fcm.isNullOrEmpty()) return error("FCM jetonu eksik.")
        fcmTokens[fcm] = sessionUser(b.int("user_id"), b.str("token"))?.id ?: 0
        return mapOf("status" to "success", "message" to "Jeton kaydedildi.")
    }

    /** A 60 x 90 PNG of one colour taken from the name, so each picture differs from the next. */
    private fun solidPng(seed: Int): ByteArray {
        val w = 60
        val h = 90
        val row = ByteArray(1 + w * 3)
        for (x in 0 until w) {
            row[1 + x * 3] = (seed shr 16).toByte(); row[2 + x * 3] = (seed shr 8).toByte(); row[3 + x * 3] = seed.toByte()
        }
        val raw = ByteArrayOutputStream().apply { repeat(h) { write(row) } }.toByteArray()
        val deflater = Deflater().apply { setInput(raw); finish() }
        val packed = ByteArrayOutputStream().apply {
            val buf = ByteArray(4096)
            while (!deflater.finished()) write(buf, 0, deflater.deflate(buf))
        }.toByteArray()
        val out = ByteArrayOutputStream()
        fun chunk(type: String, body: ByteArray) {
            val typed = type.toByteArray() + body
            out.write(int32(body.size)); out.write(typed)
            out.write(int32(CRC32().apply { update(typed) }.value.toInt()))
        }
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", int32(w) + int32(h) + byteArrayOf(8, 2, 0, 0, 0))
        chunk("IDAT", packed)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun int32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
}
