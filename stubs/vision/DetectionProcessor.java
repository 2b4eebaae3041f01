// Stand-in for Mobile Vision's Detector.Processor: receives the detections of each frame.
package vision;

import detection.DetectionResult;

public interface DetectionProcessor {

    void receiveDetections(DetectionResult result);
}
