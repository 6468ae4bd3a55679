/*
 * Holds a mutable data model of one signal solution: a brokenUrl, an optional host and instanceId,
 * and a topicAliyunMqtts block with client credentials, expiry values and a list of topics, each
 * with a catlog, messageType and name.
 */
package com.callerex.gsl.manager.signal.bean

class SignalResourcesBean {

    lateinit var signalSolution: SignalSolutionBean

    class SignalSolutionBean {

        lateinit var brokenUrl: String
        var host: String? = null
        lateinit var topicAliyunMqtts: TopicAliyunMqttsBean
        var instanceId: String? = null

        class TopicAliyunMqttsBean {

            lateinit var clientId: String
            var expireTimeMillis: Int = 0
            var expireTimestamp: Long = 0
            lateinit var password: String
            var token: String? = null
            /**
             * Each lateinit field throws UninitializedPropertyAccessException if it is read before
             * assignment, so it must be populated before use, while nullable fields simply default
             * to null.
             */
            lateinit var topics: List<TopicsBean>
            lateinit var username: String

            class TopicsBean {
                lateinit var catlog: String
                lateinit var messageType: String
                lateinit var name: String
            }
        }
    }
}
