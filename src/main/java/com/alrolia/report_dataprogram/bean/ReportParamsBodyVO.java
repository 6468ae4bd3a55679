/*
 * Holds the request body for the reporting calls: an outer object with a nested DataVO and a sg
 * string, reached through plain getters and setters. ReportCore keeps one instance and fills the
 * DataVO fields in place through getData(). It stores a signature in sg and copies the whole
 * object through Gson before each upload, so field names double as JSON keys. All DataVO fields
 * but dc and cn start as empty strings, and one setter overload turns a NetworkUtils.NetworkType
 * into a short label for nt.
 */
package com.alrolia.report_dataprogram.bean;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 上传数据的参数的Bean。
 */
@Keep
public class ReportParamsBodyVO {
    /**
     * data
     */
    private DataVO data = new DataVO();

    /**
     * sg
     */
    private String sg;

    /**
     * Returns the live DataVO, not a copy; ReportCore relies on this, calling setters on the
     * returned object to change the body in place.
     */
    public DataVO getData() {
        return data;
    }

    /**
     * Replaces the nested object outright; passing null makes any later getData().setX(...) chain
     * throw NullPointerException.
     */
    public void setData(DataVO data) {
        this.data = data;
    }

    /**
     * Stays null until a signature is stored; ReportCore fills it in computeSign just before each
     * upload.
     */
    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    /**
     * Nested payload made only of string fields; each starts as an empty string except dc and cn,
     * which stay null until set. Gson maps each field name to a JSON key when the body is copied.
     */
    @Keep
    public static class DataVO {
        /**
         * uniqid
         */
        private String uniqid = "";

        /**
         * ip
         */
        private String ip = "";

        /**
         * dc
         */
        private String dc;

        /**
         * cn
         */
        private String cn;

        /**
         * bn
         */
        private String bn = "";

        /**
         * vn
         */
        private String vn = "";

        /**
         * et
         */
        private String et = "";

        /**
         * tag
         */
        private String tag = "";

        /**
         * ut
         */
        private String ut = "";

        /**
         * cpu
         */
        private String cpu = "";
        /**
         * gpu
         */
        private String gpu = "";
        /**
         * mem_max
         */
        private String mem_max = "";
        /**
         * mem_u
         */
        private String mem_u = "";

        /**
         * nbw
         */
        private String nbw = "";

        /**
         * ns
         */
        private String ns = "";

        /**
         * oid
         */
        private String oid = "";

        /**
         * ot
         */
        private String ot = "";

        /**
         * eid
         */
        private String eid = "";

        /**
         * peid
         */
        private String peid = "";

        /**
         * dt
         */
        private String dt = "";

        /**
         * sid
         */
        private String sid = "";

        /**
         * nt
         */
        private String nt = "";

        /**
         * url
         */
        private String url = "";

        /**
         * ext1
         */
        private String ext1 = "";

        /**
         * Getters return fields exactly as stored, so a field set to null comes back as null
         * rather than the empty-string default.
         */
        public String getBn() {
            return bn;
        }

        public String getCn() {
            return cn;
        }

        public String getCpu() {
            return cpu;
        }

        public String getDc() {
            return dc;
        }

        public String getDt() {
            return dt;
        }

        public String getEid() {
            return eid;
        }

        public String getEt() {
            return et;
        }

        public String getExt1() {
            return ext1;
        }

        public String getGpu() {
            return gpu;
        }

        public String getIp() {
            return ip;
        }

        public String getMem_max() {
            return mem_max;
        }

        public String getMem_u() {
            return mem_u;
        }

        public String getNbw() {
            return nbw;
        }

        public String getNs() {
            return ns;
        }

        public String getNt() {
            return nt;
        }

        public String getOid() {
            return oid;
        }

        public String getOt() {
            return ot;
        }

        public String getPeid() {
            return peid;
        }

        public String getSid() {
            return sid;
        }

        public String getTag() {
            return tag;
        }

        public String getUniqid() {
            return uniqid;
        }

        public String getUrl() {
            return url;
        }

        public String getUt() {
            return ut;
        }

        public String getVn() {
            return vn;
        }

        /**
         * Setters store whatever they receive with no check, so null replaces the empty-string
         * default.
         */
        public void setBn(String bn) {
            this.bn = bn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public void setGpu(String gpu) {
            this.gpu = gpu;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMem_max(String mem_max) {
            this.mem_max = mem_max;
        }

        public void setMem_u(String mem_u) {
            this.mem_u = mem_u;
        }

        public void setNbw(String nbw) {
            this.nbw = nbw;
        }

        public void setNs(String ns) {
            this.ns = ns;
        }

        /**
         * Stores the text unchanged, with no mapping to the short labels used by the overload
         * below.
         */
        public void setNt(String nt) {
            this.nt = nt;
        }

        /**
         * Maps a network type to a lower-case label, for example NETWORK_WIFI stores "wifi"; a
         * null argument makes the switch throw NullPointerException.
         */
        public void setNt(NetworkUtils.NetworkType nt) {
            switch (nt) {
                case NETWORK_2G:
                    this.nt = "2g";
                    break;
                case NETWORK_3G:
                    this.nt = "3g";
                    break;
                case NETWORK_4G:
                    this.nt = "4g";
                    break;
                case NETWORK_ETHERNET:
                    this.nt = "ethernet";
                    break;
                case NETWORK_WIFI:
                    this.nt = "wifi";
                    break;
                // Every constant not listed above is stored as "unknown".
                default:
                    this.nt = "unknown";
                    break;
            }
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setOt(String ot) {
            this.ot = ot;
        }

        public void setPeid(String peid) {
            this.peid = peid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUniqid(String uniqid) {
            this.uniqid = uniqid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUt(String ut) {
            this.ut = ut;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }

    }
}
