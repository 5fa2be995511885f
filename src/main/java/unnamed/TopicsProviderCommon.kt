/*
 * Fetches advertising topics through the platform TopicsManager. fetchTopics converts the library
 * request to a GetTopicsRequest, suspends until the manager answers, and converts the response
 * back; both conversions are open for subclasses to override.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi")
open public class TopicsProviderCommon(
    private val mTopicsManager: TopicsManager,
) : BaseTopicsProvider() {

    override suspend fun fetchTopics(
        topicsRequest: TopicsRequest,
    ): TopicsResult {
        val request = toTopicsRequest(topicsRequest)
        val response = requestTopics(request)
        return toTopicsResult(response)
    }

    /**
     * Turns the callback API into a suspend call: Runnable::run delivers the callback on whichever
     * thread the manager uses, and the receiver built from the continuation carries the outcome
     * back.
     */
    private suspend fun requestTopics(
        request: GetTopicsRequest,
    ): GetTopicsResponse = suspendCancellableCoroutine { continuation ->
        mTopicsManager.getTopics(request, Runnable::run, continuation.asOutcomeReceiver())
    }

    open fun toTopicsRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestConverter.convertRequest(request)
    }

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        return TopicsResponseConverter.convertResponse(response)
    }

}
