/*
 * Supplies the fixed option lists of the user profile screens: grades, subjects, competitions, sex
 * and the province, city and county tree. Each list is parsed once from a JSON asset by Gson and
 * then cached in a static field. Lookup methods turn stored keys back into display text or picker
 * positions, loading the region tree on first use. getCities and getAreas reshape that tree into
 * the nested lists a three-level picker takes, indexed by the same province and city positions
 * that getAreaPostion returns.
 */
package com.alrolia.user.constant;

import androidx.annotation.Keep;

import com.alrolia.user.activity.UserCompetitionEnumActivity;
import com.alrolia.user.view.UserCustomActionSheetView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserDataMap {

    /**
     * Null until getGrades first runs; after that every call shares this list.
     */
    private static List<ResultBean> grades;

    private static List<ResultBean> subjects;

    private static List<ResultBean> competitions;

    private static List<ProvinceAndCity> provinceAndCity;

    private static List<ResultBean> sexs;

    /**
     * Counties by [province index][city index], built once by getAreas in the order of
     * provinceAndCity.
     */
    private static List<List<List<ProvinceAndCity.CityListBean.CountyListBean>>> areas;

    /**
     * Cities by province index, built once by getCities.
     */
    private static List<List<ProvinceAndCity.CityListBean>> cities;

    /**
     * Returns positions, not keys, as {province, city, county} indices into the region tree. A
     * level with no matching key stays 0, so it points at the first entry, and deeper levels are
     * only searched inside the matched parent. Matching keeps scanning, so a repeated key yields
     * its last index. Example: a province key found at index 2 and a city key matching its fourth
     * city, with no county match, gives {2, 3, 0}.
     */
    public static int[] getAreaPostion(int provinceKey, int cityKey, int countyKey) {
        // Loads the region tree on first use; later calls reuse the cached list.
        if (provinceAndCity == null) {
            provinceAndCity = getProvinceAndCities();
        }

        int[] value = new int[3];
        for (int i = 0; i < provinceAndCity.size(); i++) {
            ProvinceAndCity tempProvinceAndCity = provinceAndCity.get(i);
            if (tempProvinceAndCity.getProvinceKey() == provinceKey) {
                value[0] = i;

                for (int j = 0; j < tempProvinceAndCity.getCityList().size(); j++) {
                    ProvinceAndCity.CityListBean tempCityListBean = tempProvinceAndCity.getCityList().get(j);
                    if (tempCityListBean.getCityKey() == cityKey) {
                        value[1] = j;

                        for (int k = 0; k < tempCityListBean.getCountyList().size(); k++) {
                            ProvinceAndCity.CityListBean.CountyListBean tempCountyListBean = tempCityListBean.getCountyList().get(k);
                            if (tempCountyListBean.getCountyKey() == countyKey) {
                                value[2] = k;
                            }
                        }
                    }
                }
            }
        }

        return value;
    }

    public static List<List<List<ProvinceAndCity.CityListBean.CountyListBean>>> getAreas() {
        if (provinceAndCity == null) {
            provinceAndCity = getProvinceAndCities();
        }
        // Built only once. The inner lists are the county lists held by each CityListBean
        // themselves, not copies, so both share one set of objects.
        if (areas == null) {
            areas = new ArrayList<>();
            for (ProvinceAndCity tempCity : provinceAndCity) {
                List<List<ProvinceAndCity.CityListBean.CountyListBean>> tempCityListBeans = new ArrayList<>();
                for (ProvinceAndCity.CityListBean cityListBean : tempCity.getCityList()) {
                    tempCityListBeans.add(cityListBean.getCountyList());
                }
                areas.add(tempCityListBeans);
            }
        }
        return areas;
    }

    public static List<List<ProvinceAndCity.CityListBean>> getCities() {
        if (provinceAndCity == null) {
            provinceAndCity = getProvinceAndCities();
        }
        // Built once; each entry is a province's own city list object.
        if (cities == null) {
            cities = new ArrayList<>();
            for (ProvinceAndCity tempCity : provinceAndCity) {
                cities.add(tempCity.getCityList());
            }
        }
        return cities;
    }

    /**
     * Appends the matched province, city and county names back to back with no separator. An
     * unmatched level adds nothing and stops the levels below it. An unknown city key therefore
     * gives just the province name, and an unknown province key gives an empty string.
     */
    public static String getCityValue(int provinceKey, int cityKey, int countyKey) {
        if (provinceAndCity == null) {
            provinceAndCity = getProvinceAndCities();
        }
        StringBuilder sb = new StringBuilder();
        for (ProvinceAndCity tempProvinceAndCity : provinceAndCity) {
            if (provinceKey == tempProvinceAndCity.getProvinceKey()) {
                sb.append(tempProvinceAndCity.getProvinceValue());

                for (ProvinceAndCity.CityListBean tempCityListBean : tempProvinceAndCity.getCityList()) {
                    if (cityKey == tempCityListBean.getCityKey()) {
                        sb.append(tempCityListBean.getCityValue());

                        for (ProvinceAndCity.CityListBean.CountyListBean tempCountyListBean : tempCityListBean.getCountyList()) {
                            if (countyKey == tempCountyListBean.getCountyKey()) {
                                sb.append(tempCountyListBean.getCountyValue());
                            }
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the text of the first entry with this key, or an empty string when none matches.
     */
    public static String getCompetitionValue(int competitionKey) {
        for (ResultBean tempResultBean : getCompetitions()) {
            if (competitionKey == tempResultBean.getResultKey()) {
                return tempResultBean.getResultValue();
            }
        }
        return "";
    }

    public static List<ResultBean> getCompetitions() {
        if (competitions == null) {
            // Reads and parses competitions.json only while the cache is empty; the result stays
            // for every later call.
            String result = ResourceUtils.readAssets2String("competitions.json");
            competitions = GsonUtils.fromJson(result, new TypeToken<List<ResultBean>>() {
            }.getType());
        }
        return competitions;
    }

    public static List<ResultBean> getGrades() {
        if (grades == null) {
            String result = ResourceUtils.readAssets2String("grades.json");
            grades = GsonUtils.fromJson(result, new TypeToken<List<ResultBean>>() {
            }.getType());
        }
        return grades;
    }


    /**
     * Shared loader of the region tree; every region method above goes through it or its cached
     * result.
     */
    public static List<ProvinceAndCity> getProvinceAndCities() {
        if (provinceAndCity == null) {
            String result = ResourceUtils.readAssets2String("cities.json");
            provinceAndCity = GsonUtils.fromJson(result, new TypeToken<List<ProvinceAndCity>>() {
            }.getType());
        }
        return provinceAndCity;
    }

    public static List<ResultBean> getSexs() {
        if (sexs == null) {
            String result = ResourceUtils.readAssets2String("sex.json");
            sexs = GsonUtils.fromJson(result, new TypeToken<List<ResultBean>>() {
            }.getType());
        }
        return sexs;
    }

    /**
     * Same lookup as getCompetitionValue, over the subject list.
     */
    public static String getSubjectValue(int subjectKey) {
        for (ResultBean tempResultBean : getSubjects()) {
            if (subjectKey == tempResultBean.getResultKey()) {
                return tempResultBean.getResultValue();
            }
        }
        return "";
    }

    public static List<ResultBean> getSubjects() {
        if (subjects == null) {
            String result = ResourceUtils.readAssets2String("subjects.json");
            subjects = GsonUtils.fromJson(result, new TypeToken<List<ResultBean>>() {
            }.getType());
        }
        return subjects;
    }

    /**
     * One province with its key, name and cities; the picker shows provinceValue as the row text.
     */
    @Keep
    public static class ProvinceAndCity implements IPickerViewData {
        private List<CityListBean> cityList;
        private int provinceKey;
        private String provinceValue;

        public List<CityListBean> getCityList() {
            return this.cityList;
        }

        @Override
        public String getPickerViewText() {
            return this.provinceValue;
        }

        public int getProvinceKey() {
            return this.provinceKey;
        }

        public String getProvinceValue() {
            return this.provinceValue;
        }

        /**
         * One city under a province; its county list is what getAreas gathers for the third level.
         */
        @Keep
        public static class CityListBean implements IPickerViewData {
            private int cityKey;
            private String cityValue;
            private List<CountyListBean> countyList;

            public int getCityKey() {
                return this.cityKey;
            }

            public String getCityValue() {
                return this.cityValue;
            }

            public List<CountyListBean> getCountyList() {
                return this.countyList;
            }

            @Override
            public String getPickerViewText() {
                return this.cityValue;
            }

            public void setCityKey(int cityKey) {
                this.cityKey = cityKey;
            }

            public void setCityValue(String cityValue) {
                this.cityValue = cityValue;
            }

            public void setCountyList(List<CountyListBean> countyList) {
                this.countyList = countyList;
            }

            /**
             * Leaf of the region tree: a county key and the name shown in the picker.
             */
            @Keep
            public static class CountyListBean implements IPickerViewData {
                private int countyKey;
                private String countyValue;

                public int getCountyKey() {
                    return this.countyKey;
                }

                public String getCountyValue() {
                    return this.countyValue;
                }

                @Override
                public String getPickerViewText() {
                    return this.countyValue;
                }

                public void setCountyKey(int countyKey) {
                    this.countyKey = countyKey;
                }

                public void setCountyValue(String countyValue) {
                    this.countyValue = countyValue;
                }
            }
        }
    }

    /**
     * Key and display text pair parsed from the option assets, used both as an action sheet option
     * and as a row of the competition enumeration list.
     */
    @Keep
    public static class ResultBean implements UserCustomActionSheetView.ActionSheetOption,
            UserCompetitionEnumActivity.EnumAdapter.ViewData {
        private int resultKey;
        private String resultValue;

        /**
         * Turns a null value into an empty string, while getViewDataText and getResultValue return
         * the field as is, null included.
         */
        @Override
        public String getOptionData() {
            String resultValue = this.resultValue;
            return resultValue == null ? "" : resultValue;
        }

        public int getResultKey() {
            return this.resultKey;
        }

        public String getResultValue() {
            return this.resultValue;
        }

        @Override
        public String getViewDataText() {
            return resultValue;
        }
    }

    /**
     * Wraps a plain text so it can be listed as an action sheet option; the text is shown
     * unchanged.
     */
    @Keep
    public static class SexBean implements UserCustomActionSheetView.ActionSheetOption {

        private String sex;

        SexBean(String sex) {
            this.sex = sex;
        }

        @Override
        public String getOptionData() {
            return sex;
        }
    }
}
