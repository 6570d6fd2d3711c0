// Stand-in for the Alibaba face SDK's ImageResult (a type in LivenessProcessor's native signatures).
package com.alibaba.security.biometrics.face.auth.result;

public class ImageResult {
}
