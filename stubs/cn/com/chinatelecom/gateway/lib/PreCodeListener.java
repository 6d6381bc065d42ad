/* Stand-in for the China Telecom gateway login SDK (cn.com.chinatelecom.gateway.lib, not served):  its prefetch callback. */
package cn.com.chinatelecom.gateway.lib;

public interface PreCodeListener {
    void onResult(String result);
}
