/*
 * Starts the stub upload server as a child JVM and waits for its first line. It then runs
 * AppletPage as a second child and checks that the javascript: URL the page shows carries an IPv4
 * address of this machine and that interface's MAC. Last, it checks that the server received the
 * MAC and that the page printed the server's reply.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;

// Runs the upload server and the page from the README, with stubs/ first on PATH (see pom.xml).
public class SerializeTest {
    /**
     * Both children run on the same Java installation as the tests.
     */
    static final String JAVA = System.getProperty("java.home") + "/bin/java";

    static BufferedReader output(Process process) {
        return new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    @Test
    public void pageGetsThisMachinesIpAndMacAndServerAnswersTheMac() throws Exception {
        Process server = new ProcessBuilder(JAVA, "../stubs/UploadServer.java").start();
        try {
            BufferedReader serverOutput = output(server);
            // This blocks on the server's "listening" line, so the page cannot post before port
            // 8081 is bound.
            serverOutput.readLine();
            Process page = new ProcessBuilder(JAVA, "-cp", "classes", "../examples/AppletPage.java")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // lines() collects until the page process closes its output, which happens when
            // AppletPage calls System.exit.
            List<String> lines = output(page).lines().collect(Collectors.toList());
            // The test expects the shown URL as the page's third output line and the server's
            // reply as the fourth.
            Matcher shown = Pattern.compile("page shown javascript:setipmac\\('(.+)','(.+)'\\)").matcher(lines.get(2));
            assertTrue(lines.toString(), shown.matches());
            InetAddress ip = InetAddress.getByName(shown.group(1));
            assertTrue(ip instanceof Inet4Address);
            StringBuilder mac = new StringBuilder();
            for (byte b : NetworkInterface.getByInetAddress(ip).getHardwareAddress()) {
                // Bytes 0x00, 0x1A and 0x2B give "00-1A-2B", the dash-separated uppercase form the
                // page must send.
                mac.append(mac.length() > 0 ? "-" : "").append(String.format("%02X", b));
            }
            assertEquals(mac.toString(), shown.group(2));
            assertEquals("received " + mac, serverOutput.readLine());
            assertEquals("uploaded " + mac, lines.get(3));
        } finally {
            // Killing the server in finally frees port 8081 even when an assertion fails.
            server.destroy();
        }
    }
}
