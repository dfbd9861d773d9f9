/*
 * Getter-only holder for an int status, a message and one nested DataBean of fourteen text fields,
 * from id_name through bank, company and account values to account_front. Every value is read
 * through a getter, and there are no setters.
 */
package com.galnevik.zhongzhanenergy.bean;

public class PromoterMsgBean {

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

      /**
       * Every field here is a String, so an unset one reads null rather than empty, and code
       * displaying them has to allow for null.
       */
      public static class DataBean {

            private String id_name;
            private String id_num;
            private String id_validity;
            private String account_name;
            private String bank_name;
            private String id_bank_num;
            private String company_name;
            private String type;
            private String company_id;
            /**
             * bankId is the one camelCase name among underscore names, so a name-based filler
             * looks for the two styles of name differently.
             */
            private String bankId;
            /**
             * id_front, id_back, id_hold and account_front are plain text too; the class holds
             * only whatever string is supplied.
             */
            private String id_front;
            private String id_back;
            private String id_hold;
            private String account_front;

            public String getId_name() {
                  return id_name;
            }

            public String getId_num() {
                  return id_num;
            }

            public String getId_validity() {
                  return id_validity;
            }

            public String getAccount_name() {
                  return account_name;
            }

            public String getBank_name() {
                  return bank_name;
            }

            public String getId_bank_num() {
                  return id_bank_num;
            }

            public String getCompany_name() {
                  return company_name;
            }

            public String getType() {
                  return type;
            }

            public String getCompany_id() {
                  return company_id;
            }

            public String getBankId() {
                  return bankId;
            }

            public String getId_front() {
                  return id_front;
            }

            public String getId_back() {
                  return id_back;
            }

            public String getId_hold() {
                  return id_hold;
            }

            public String getAccount_front() {
                  return account_front;
            }
      }
}
