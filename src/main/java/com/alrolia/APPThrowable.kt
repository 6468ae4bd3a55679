/*
 * Marks exceptions that carry an optional describe text beside their message.
 */
package com.alrolia

interface APPThrowable {
    val describe: String?
}
