/*
 * Score distribution summary for an exam, adapted to GradeDistribution. getItems splits
 * examTotalScore into five equal bands and pairs the bands, in order, with the scoreRatio counts
 * from first to fifth. Each call builds five new ItemImpl objects. Each item works out its bounds
 * and its share of participateNum in the constructor and afterwards only returns stored values.
 */
package com.alrolia.evaluation.bean.api.evaluation.student;

import com.alrolia.annotation.KeepFields;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract;

import java.util.ArrayList;
import java.util.List;

@KeepFields
public class GetExamBasicSituation implements EvaluationStatisticsContract.GradeDistribution {

    public int examTotalScore;

    public String averageScore;

    public int highestScore;

    public int subassemblyVersionId;

    public int minimumScore;

    public int scoreRatioSecond;

    public int scoreRatioThird;

    public int totalScore;

    public int participateNum;

    public int scoreRatioFirst;

    public int scoreRatioFourth;

    public int scoreRatioFifth;

    @Override
    public List<Item> getItems() {
        List<Item> items = new ArrayList<>();
        // Band index 0 is the lowest. With examTotalScore 100 and 20 participants, a
        // scoreRatioFirst of 5 gives bounds 0 to 20 and a share of 0.25.
        items.add(new ItemImpl(0, examTotalScore, participateNum, scoreRatioFirst));
        items.add(new ItemImpl(1, examTotalScore, participateNum, scoreRatioSecond));
        items.add(new ItemImpl(2, examTotalScore, participateNum, scoreRatioThird));
        items.add(new ItemImpl(3, examTotalScore, participateNum, scoreRatioFourth));
        items.add(new ItemImpl(4, examTotalScore, participateNum, scoreRatioFifth));
        return items;
    }

    @KeepFields
    public static class ItemImpl implements Item {
        private float min;
        private float max;
        private float radio;
        private int count;

        // One of five equal score bands; radio is the share of participants in it.
        public ItemImpl(int index, float totalScore, int participateNum, int count) {
            // Adjacent bands share a bound: index 2 of 100 gives 40 to 60, and index 3 starts at
            // 60.
            min = totalScore / 5.0f * index;
            max = totalScore / 5.0f * (index + 1);
            // count * 1.0f forces float division: 3 of 12 gives 0.25, not 0. A participateNum of 0
            // gives 0.
            radio = participateNum == 0 ? 0f : count * 1.0f / participateNum;
            this.count = count;
        }

        @Override
        public float getPercentage() {
            return radio;
        }

        @Override
        public float getLowerBound() {
            return min;
        }

        @Override
        public float getUpperBound() {
            return max;
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
