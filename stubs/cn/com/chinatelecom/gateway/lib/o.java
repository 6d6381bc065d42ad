/* Stand-in for the China Telecom gateway login SDK (cn.com.chinatelecom.gateway.lib, not served):  its token callback. */
package cn.com.chinatelecom.gateway.lib;

public interface o {
    void a(String result);

    void b(String result);
}
