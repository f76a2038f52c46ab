/*
 * Declares the backend's REST endpoints under the wp-json/obrevel/v1 prefix as suspend functions
 * that Retrofit turns into HTTP calls, so every call must run inside a coroutine. Each reply is
 * decoded into a model type by the Gson converter that ApiClient installs. Reads use GET with path
 * segments and query parameters. Writes such as login, buying a chapter, commenting, reacting and
 * the notification settings send a JSON body with POST. Because the return types are plain models
 * rather than Response wrappers, a non-2xx status surfaces as a thrown HttpException instead of a
 * returned value.
 */
package com.obrevel.app.data.api

import com.obrevel.app.data.model.BuyChapterRequest
import com.obrevel.app.data.model.BuyChapterResponse
import com.obrevel.app.data.model.ChapterReaderResponse
import com.obrevel.app.data.model.CommentsResponse
import com.obrevel.app.data.model.GeneralApiResponse
import com.obrevel.app.data.model.GenresResponse
import com.obrevel.app.data.model.HomeResponse
import com.obrevel.app.data.model.LoginRequest
import com.obrevel.app.data.model.LoginResponse
import com.obrevel.app.data.model.PostCommentRequest
import com.obrevel.app.data.model.PostCommentResponse
import com.obrevel.app.data.model.PostReactionRequest
import com.obrevel.app.data.model.ReactionsResponse
import com.obrevel.app.data.model.RegisterFcmTokenRequest
import com.obrevel.app.data.model.SeriesDetailResponse
import com.obrevel.app.data.model.SeriesListResponse
import com.obrevel.app.data.model.ToggleNotificationRequest
import com.obrevel.app.data.model.ToggleNotificationResponse
import com.obrevel.app.data.model.UserProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ObreVelApiService {

    @POST("wp-json/obrevel/v1/auth/login")
    suspend fun login(
        @Body request: LoginRequest
    ): LoginResponse

    /**
     * The user id and token are sent as query parameters, so both appear in the request URL rather
     * than in a body.
     */
    @GET("wp-json/obrevel/v1/auth/profile")
    suspend fun getProfile(
        @Query("user_id") userId: Int,
        @Query("token") token: String
    ): UserProfileResponse

    @GET("wp-json/obrevel/v1/home")
    suspend fun getHomeData(): HomeResponse

    @GET("wp-json/obrevel/v1/series")
    suspend fun getSeriesList(
        @Query("search") search: String? = null,
        @Query("genre") genre: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): SeriesListResponse

    /**
     * A null userId or chaptersLimit is dropped from the URL, so the request then carries only the
     * series id.
     */
    @GET("wp-json/obrevel/v1/series/{id}")
    suspend fun getSeriesDetail(
        @Path("id") id: Int,
        @Query("user_id") userId: Int? = null,
        @Query("chapters_limit") chaptersLimit: Int? = null
    ): SeriesDetailResponse

    /**
     * The slug fills a single path segment and Retrofit URL-encodes it, so a slug containing "/"
     * is sent as %2F rather than as extra segments.
     */
    @GET("wp-json/obrevel/v1/chapter/{series_id}/{chapter_slug}")
    suspend fun getChapterPages(
        @Path("series_id") seriesId: Int,
        @Path("chapter_slug") chapterSlug: String,
        @Query("user_id") userId: Int? = null
    ): ChapterReaderResponse

    @POST("wp-json/obrevel/v1/chapter/buy")
    suspend fun buyChapter(
        @Body request: BuyChapterRequest
    ): BuyChapterResponse

    /**
     * Addressed by the same series id and slug pair as getChapterPages, so a caller that has
     * opened a chapter already holds both keys.
     */
    @GET("wp-json/obrevel/v1/chapter/{series_id}/{chapter_slug}/comments")
    suspend fun getChapterComments(
        @Path("series_id") seriesId: Int,
        @Path("chapter_slug") chapterSlug: String
    ): CommentsResponse

    @POST("wp-json/obrevel/v1/chapter/comment")
    suspend fun postChapterComment(
        @Body request: PostCommentRequest
    ): PostCommentResponse

    @GET("wp-json/obrevel/v1/chapter/{series_id}/{chapter_slug}/reactions")
    suspend fun getChapterReactions(
        @Path("series_id") seriesId: Int,
        @Path("chapter_slug") chapterSlug: String,
        @Query("user_id") userId: Int? = null
    ): ReactionsResponse

    /**
     * Replies with the same ReactionsResponse type as getChapterReactions, so the caller can show
     * the returned counts without a second GET.
     */
    @POST("wp-json/obrevel/v1/chapter/reaction")
    suspend fun postChapterReaction(
        @Body request: PostReactionRequest
    ): ReactionsResponse

    @POST("wp-json/obrevel/v1/notifications/toggle")
    suspend fun toggleNotification(
        @Body request: ToggleNotificationRequest
    ): ToggleNotificationResponse

    /**
     * The server's answer is decoded only into the generic GeneralApiResponse, not into a type
     * specific to this endpoint.
     */
    @POST("wp-json/obrevel/v1/notifications/register-token")
    suspend fun registerFcmToken(
        @Body request: RegisterFcmTokenRequest
    ): GeneralApiResponse

    @GET("wp-json/obrevel/v1/genres")
    suspend fun getGenres(): GenresResponse
}
