/*
 * Username and password from an API response; private setters keep other code from changing them.
 */
package com.alrolia.course.bean

import com.alrolia.network.APIvo

class CourseLiveMqttAuthVO : APIvo{
    var username = ""
        private set
    var password = ""
        private set
}
