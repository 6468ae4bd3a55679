/*
 * Models the parts of a lesson and the materials inside them. Most concrete kinds are both a
 * Subassembly and a Material, so one object can act as its own material, while MaterialVideos
 * keeps separate Video entries.
 */
package com.alrolia.course.struct

import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.interfaces.ID

interface Subassembly : ID {

    companion object

    interface Material : ID {

        //环节标识
        val subassembly: Subassembly

        //子环节名称
        val name: String

        //是否必须完成学习
        val isRequired: Boolean
    }

    //习题
    interface TestPaper : Subassembly, Material {
        /**
         * Mutable so that recordId and state can be updated in place; PageRouter reads recordId to
         * resume or report an exam.
         */
        var recordId: Long
        var state: ExamState
    }

    //专题
    interface Topic : Subassembly, Material

    //文档
    interface Handout : Subassembly, Material {
        val resource: String
    }

    //课堂录像
    interface MaterialVideos : Subassembly {

        interface Video : Material {
            override val subassembly: Subassembly
            val resource: String
            override val name: String
        }

    }

    //回放视频
    interface PlaybackVideo : Subassembly, Material

    //手写作业
    interface Homework : Subassembly, Material {
        var recordId: Long
        var state: Int
    }

    //课次中的环节标识
    val keyId: Int

    //所属课次
    val lesson: Course.Chapter.Lesson
    //子环节资料列表
    val materials: List<Material>
}
