// Stand-in for JMLink's JMLinkResponse: receives the parameters of a routed deep link.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {
    void response(JMLinkResponseObj object);
}
