package com.callerex.gaosil.model.media_resource

/**
 * 一种清晰度的拼接资源: urls and mimeTypes are paired by index.
 */
class DefinitionMediaResource {
    var resolution: String = ""
    var label: String = ""
    var priority: Int = 0
    var urls: MutableList<String> = ArrayList()
    var mimeTypes: MutableList<String> = ArrayList()
}
