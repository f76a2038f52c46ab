/*
 * Keeps the signed-in user, favorites, reading history, push token and per-series notification
 * flags in one private SharedPreferences file. Objects and lists are stored as Gson JSON strings
 * and rewritten whole on each change. Every update reads the full value, edits it in memory and
 * saves it with apply(), which writes to disk asynchronously. Stored data that fails to parse
 * comes back as null or an empty list instead of throwing.
 */
package com.obrevel.app.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrevel.app.data.model.LoginResponse
import com.obrevel.app.data.model.ReadingHistoryItem
import com.obrevel.app.data.model.SeriesItem

class LocalRepository(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("obrevel_local_db", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val KEY_USER = "key_user"
        private const val KEY_FAVORITES = "key_favorites"
        private const val KEY_HISTORY = "key_history"
        private const val KEY_FCM_TOKEN = "key_fcm_token"
        private const val KEY_NOTIF_SERIES = "key_notif_series"
    }

    // User Login Management
    fun saveUser(user: LoginResponse) {
        val json = gson.toJson(user)
        prefs.edit().putString(KEY_USER, json).apply()
    }

    /**
     * A missing key and JSON that Gson cannot parse both give null, so damaged user data reads the
     * same as being logged out.
     */
    fun getUser(): LoginResponse? {
        val json = prefs.getString(KEY_USER, null) ?: return null
        return try {
            gson.fromJson(json, LoginResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Logged in means a stored user whose token is non-null and non-empty. A saved user with an
     * empty token counts as logged out.
     */
    fun isLoggedIn(): Boolean {
        return getUser() != null && getUser()?.token?.isNotEmpty() == true
    }

    fun getUserId(): Int? {
        return getUser()?.userId
    }

    /**
     * Does nothing when no user is stored. Otherwise it replaces only the points through the
     * data-class copy and rewrites the whole user JSON.
     */
    fun updateUserPoints(points: Int) {
        val current = getUser() ?: return
        val updated = current.copy(points = points)
        saveUser(updated)
    }

    /**
     * Only the user entry is removed. Favorites, history, the push token and the notification
     * flags stay in place.
     */
    fun logout() {
        prefs.edit().remove(KEY_USER).apply()
    }

    // Favorites Management
    fun getFavorites(): List<SeriesItem> {
        // The elvis fallback covers stored JSON that Gson parses to null, such as the literal
        // null, which the catch would not catch.
        val json = prefs.getString(KEY_FAVORITES, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<SeriesItem>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun isFavorite(seriesId: Int): Boolean {
        return getFavorites().any { it.id == seriesId }
    }

    /**
     * Returns the new state: true if the series was added, false if it was removed. Example: with
     * favorites [5, 9], toggling 9 leaves [5] and returns false, and toggling 3 then gives [3, 5]
     * and returns true. Items are matched by id only, and new ones go to the front, so the list
     * stays newest first.
     */
    fun toggleFavorite(item: SeriesItem): Boolean {
        val current = getFavorites().toMutableList()
        val exists = current.any { it.id == item.id }
        if (exists) {
            current.removeAll { it.id == item.id }
        } else {
            current.add(0, item)
        }
        val json = gson.toJson(current)
        prefs.edit().putString(KEY_FAVORITES, json).apply()
        return !exists
    }

    // Reading History Management
    fun getHistory(): List<ReadingHistoryItem> {
        val json = prefs.getString(KEY_HISTORY, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<ReadingHistoryItem>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Example: with 50 entries and a series not yet in history, the insert makes 51 and the oldest
     * is dropped to leave 50. If the series is already present, the removal keeps the count
     * unchanged. Only one entry is dropped per call, so the cap holds while the stored list has at
     * most 50 items.
     */
    fun saveHistory(item: ReadingHistoryItem) {
        val current = getHistory().toMutableList()
        // Remove existing record of same series so we can bump it to top
        current.removeAll { it.seriesId == item.seriesId }
        current.add(0, item)
        // Keep only top 50 items
        if (current.size > 50) {
            current.removeAt(current.size - 1)
        }
        val json = gson.toJson(current)
        prefs.edit().putString(KEY_HISTORY, json).apply()
    }

    // FCM Token & Notification States Management
    fun getFcmToken(): String? {
        // Returns null until saveFcmToken has been called.
        return prefs.getString(KEY_FCM_TOKEN, null)
    }

    fun saveFcmToken(token: String) {
        prefs.edit().putString(KEY_FCM_TOKEN, token).apply()
    }

    fun isSeriesNotifiedLocally(seriesId: Int): Boolean {
        // Ids are kept as strings because a SharedPreferences string set holds only strings.
        val set = prefs.getStringSet(KEY_NOTIF_SERIES, emptySet()) ?: emptySet()
        return set.contains(seriesId.toString())
    }

    fun setSeriesNotifiedLocally(seriesId: Int, isNotified: Boolean) {
        // The set returned by getStringSet must not be modified in place, so it is copied into a
        // new mutable set before adding or removing.
        val set = prefs.getStringSet(KEY_NOTIF_SERIES, emptySet())?.toMutableSet() ?: mutableSetOf()
        if (isNotified) set.add(seriesId.toString()) else set.remove(seriesId.toString())
        prefs.edit().putStringSet(KEY_NOTIF_SERIES, set).apply()
    }
}
