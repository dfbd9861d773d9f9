// Stand-in for zbar QR scanner (not served): the decoded text of one scan.
package cn.bertsir.zbar;

public class ScanResult {

    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
