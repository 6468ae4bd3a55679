/*
 * Holds the chart statistics returned for one exam record: paper identity, timing, score totals
 * and three breakdowns, by knowledge point, by question and by difficulty. The two nested beans
 * that carry a difficulty name expose it only through getDegreeName. That getter substitutes a
 * placeholder for an empty name and otherwise rewrites each digit run through the shared
 * parseNumbersToChinese helper. @Keep stops code shrinking from removing or renaming these classes
 * and fields.
 */
package com.alrolia.course.bean.api.library.exam;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alrolia.course.utils.NumberUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class GetTestPaperChart {
    public String courseName;

    public String lessonName;

    public String userName;

    public int courseId;

    public int lessonId;

    /**
     * 时长
     */
    public int length;

    /**
     * 已用时长
     */
    public int useLength;

    /**
     * 题目数量
     */
    public int questionNum;

    public float difficulty;

    /**
     * 总分
     */
    public int totalScore;

    /**
     * 我的分数
     */
    public int myScore;

    /**
     * 知识点
     */
    public List<KnowledgeAnalyzeListBean> knowledgeAnalyzeList;

    /**
     * 选择填空
     */
    public List<SingleQuestionAnalyzelistBean> singleQuestionAnalyzelist;

    /**
     * 难度分析
     */
    public List<DegreeAnalyzelistBean> degreeAnalyzelist;

    public String subassemblyName;

    public int subassemblyVersionId;

    @Keep
    public static class DegreeAnalyzelistBean {
        private String degreeName;

        /**
         * 难度ID
         */
        public int degreeId;

        /**
         * 学生获得分数(难度分析)
         */
        public int studentDegreeScore;

        /**
         * 获得分数率(难度分析)
         */
        public float scoringRate;

        /**
         * 题量占比(难度分析)
         */
        public float titleRatio;

        /**
         * 难度所占分值(难度分析)
         */
        public int degreeScore;

        /**
         * 难度所占总分
         */
        public int totalScore;

        /**
         * 包含的题ID
         */
        public List<Integer> includedTopics;

        /**
         * Returns "暂无" for a null or empty name, since TextUtils.isEmpty accepts null. Otherwise
         * digit runs are rewritten: for "A12B3", 12 and then 3 go to NumberUtils.toChineseNumber.
         */
        public String getDegreeName() {
            return TextUtils.isEmpty(degreeName)
                    ? "暂无"
                    : parseNumbersToChinese(degreeName);
        }
    }

    @Keep
    public static class KnowledgeAnalyzeListBean {
        /**
         * 知识点id
         */
        public int knowledgePointId;

        /**
         * 知识点分数
         */
        public int knowledgeScore;

        /**
         * 学生知识点分数
         */
        public int studentKnowledgeScore;

        /**
         * 总分
         */
        public int totalScore;

        /**
         * 分值占比
         */
        public double scoringRate;

        /**
         * 题量占比
         */
        public double titleRatio;

        /**
         * 知识点名称
         */
        public String knowledgePointName;

        /**
         * 该知识点包含的问题Id
         */
        public List<Integer> includedTopics;
    }

    @Keep
    public static class SingleQuestionAnalyzelistBean {
        /**
         * 题目类型
         */
        public int questionType;

        /**
         * 题号
         */
        public int questionIndex;

        /**
         * 题目难度
         */
        public int degreeId;
        private String degreeName;

        /**
         * 题目分数
         */
        public float score;

        /**
         * 我的分数
         */
        public float myScore;

        /**
         * Same rule as DegreeAnalyzelistBean.getDegreeName, applied to the per-question difficulty
         * name.
         */
        public String getDegreeName() {
            return TextUtils.isEmpty(degreeName)
                    ? "暂无"
                    : parseNumbersToChinese(degreeName);
        }
    }

    /**
     * Finds each maximal run of ASCII digits, parses it with Integer.valueOf and appends the
     * converted text in its place, copying the characters between runs unchanged; appendTail adds
     * whatever follows the last run. Text without digits comes back unchanged. A leading-zero run
     * such as "007" is passed as 7, and a run beyond the int range makes Integer.valueOf throw
     * NumberFormatException.
     */
    protected static String parseNumbersToChinese(String text) {
        Matcher matcher = Pattern.compile("[0-9]+").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find())
            matcher.appendReplacement(sb, NumberUtils.toChineseNumber(Integer.valueOf(matcher.group())));
        matcher.appendTail(sb);

        return sb.toString();
    }
}
