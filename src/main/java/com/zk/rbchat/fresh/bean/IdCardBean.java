/*
 * Models a nested result: the top-level bean carries size fields and a DataDTO1, which holds a
 * FaceDTO, which in turn holds a DataDTO2 of personal fields, a SliceRectDTO and a list of
 * PrismKeyValueInfoDTO entries. IdCardBean, DataDTO1, FaceDTO and DataDTO2 have public getters and
 * setters, so that part of the tree can be built by hand or read back. String getters map null to
 * "" and the list getter maps null to a new empty list, but object and Integer getters return null
 * as stored. Walking getData().getFace().getData() therefore needs a null check at each step.
 */
package com.zk.rbchat.fresh.bean;

import java.util.ArrayList;
import java.util.List;

public class IdCardBean {

    private String algoVersion;

    /**
     * The getter maps null to "", but setAlgoVersion stores null as given, so setAlgoVersion(null)
     * followed by getAlgoVersion() yields "" rather than null.
     */
    public String getAlgoVersion() {
        return algoVersion==null?"":algoVersion;
    }

    public void setAlgoVersion(String algoVersion) {
        this.algoVersion = algoVersion;
    }

    /**
     * May return null; callers reaching the face data must check this before calling getFace.
     */
    public DataDTO1 getData() {
        return data;
    }

    public void setData(DataDTO1 data) {
        this.data = data;
    }

    /**
     * height, width, orgHeight and orgWidth are Integer fields with no default, so any of them can
     * be null and unboxing it into an int throws NullPointerException.
     */
    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getOrgHeight() {
        return orgHeight;
    }

    public void setOrgHeight(Integer orgHeight) {
        this.orgHeight = orgHeight;
    }

    public Integer getOrgWidth() {
        return orgWidth;
    }

    public void setOrgWidth(Integer orgWidth) {
        this.orgWidth = orgWidth;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    private DataDTO1 data;
    private Integer height;
    private Integer orgHeight;
    private Integer orgWidth;
    private Integer width;

    /**
     * Single-field wrapper around a FaceDTO; getFace returns null when no face was set.
     */
    public static class DataDTO1 {
        public FaceDTO getFace() {
            return face;
        }

        public void setFace(FaceDTO face) {
            this.face = face;
        }

        private FaceDTO face;

        public static class FaceDTO {
            public String getAlgoVersion() {
                return algoVersion==null?"":algoVersion;
            }

            public void setAlgoVersion(String algoVersion) {
                this.algoVersion = algoVersion;
            }

            public Integer getAngle() {
                return angle;
            }

            public void setAngle(Integer angle) {
                this.angle = angle;
            }

            public DataDTO2 getData() {
                return data;
            }

            public void setData(DataDTO2 data) {
                this.data = data;
            }

            public Integer getFtype() {
                return ftype;
            }

            public void setFtype(Integer ftype) {
                this.ftype = ftype;
            }

            public Integer getHeight() {
                return height;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }

            public Integer getOrgHeight() {
                return orgHeight;
            }

            public void setOrgHeight(Integer orgHeight) {
                this.orgHeight = orgHeight;
            }

            public Integer getOrgWidth() {
                return orgWidth;
            }

            public void setOrgWidth(Integer orgWidth) {
                this.orgWidth = orgWidth;
            }

            /**
             * A null list yields a new empty ArrayList on each call that is not stored back, so
             * items added to it are lost; to keep entries, build a list and pass it to
             * setPrismKeyvalueinfo.
             */
            public List<PrismKeyValueInfoDTO> getPrismKeyvalueinfo() {
                return prismKeyvalueinfo==null?new ArrayList<>():prismKeyvalueinfo;
            }

            public void setPrismKeyvalueinfo(List<PrismKeyValueInfoDTO> prismKeyvalueinfo) {
                this.prismKeyvalueinfo = prismKeyvalueinfo;
            }

            /**
             * Returns null when no rectangle was set; unlike the string and list getters there is
             * no default object.
             */
            public SliceRectDTO getSliceRect() {
                return sliceRect;
            }

            public void setSliceRect(SliceRectDTO sliceRect) {
                this.sliceRect = sliceRect;
            }

            public Integer getWidth() {
                return width;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }

            private String algoVersion;
            private Integer angle;
            private DataDTO2 data;
            private Integer ftype;
            private Integer height;
            private Integer orgHeight;
            private Integer orgWidth;
            private List<PrismKeyValueInfoDTO> prismKeyvalueinfo;
            private SliceRectDTO sliceRect;
            private Integer width;

            /**
             * Innermost record of six string fields; each getter substitutes "" for null, so an
             * unset field and an empty one cannot be told apart through the getters.
             */
            public static class DataDTO2 {
                public String getName() {
                    return name==null?"":name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSex() {
                    return sex==null?"":sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getEthnicity() {
                    return ethnicity==null?"":ethnicity;
                }

                public void setEthnicity(String ethnicity) {
                    this.ethnicity = ethnicity;
                }

                public String getBirthDate() {
                    return birthDate==null?"":birthDate;
                }

                public void setBirthDate(String birthDate) {
                    this.birthDate = birthDate;
                }

                public String getAddress() {
                    return address==null?"":address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getIdNumber() {
                    return idNumber==null?"":idNumber;
                }

                public void setIdNumber(String idNumber) {
                    this.idNumber = idNumber;
                }

                private String address;
                private String birthDate;
                private String ethnicity;
                private String idNumber;
                private String name;
                private String sex;
            }

            public static class SliceRectDTO {
                private Integer x0;
                private Integer x1;
                private Integer x2;
                private Integer x3;
                private Integer y0;
                private Integer y1;
                private Integer y2;
                private Integer y3;

            }

            public static class PrismKeyValueInfoDTO {
                private String key;
                private Integer keyProb;
                private String value;
                private List<ValuePosDTO> valuePos;
                private Integer valueProb;

                public static class ValuePosDTO {
                    private Integer x;
                    private Integer y;


                }
            }
        }
    }
}
