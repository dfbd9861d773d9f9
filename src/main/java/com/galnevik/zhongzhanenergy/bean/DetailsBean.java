/*
 * Holds a DataBean with a String energy_val and a list of ListBean records, each with type,
 * remark, create_time and its own energy_val. The two energy_val fields are separate. Nothing here
 * sums the entries into the top value, so the two can disagree.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class DetailsBean {

      private int status;
      private String message;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String energy_val;
            private List<ListBean> list;

            public String getEnergy_val() {
                  return energy_val;
            }

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  /**
                   * type is a String, so comparing it with a code needs equals on the text, not
                   * ==, which compares references.
                   */
                  private String type;
                  private String remark;
                  private String create_time;
                  private String energy_val;

                  public String getType() {
                        return type;
                  }

                  public String getRemark() {
                        return remark;
                  }

                  public String getCreate_time() {
                        return create_time;
                  }

                  public String getEnergy_val() {
                        return energy_val;
                  }
            }
      }
}
