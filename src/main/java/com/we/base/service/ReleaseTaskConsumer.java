/*
 * Runs a synchronisation pass over release statistics rows. It first deletes rows for releases the
 * work service reports as deleted. It then recomputes counts and averages for releases of exercise
 * works found from seven days before now. For each release, learnedCount and releaseCount fetch
 * the completed and corrected numbers, defaulting to 0. The matching result supplies score and
 * time totals that are divided by the completed count, and each row is updated on a parallel
 * stream.
 */
package com.we.base.service;

import com.we.base.dto.AiReleaseDto;
import com.we.base.param.ReleaseUpdateParam;
import com.we.core.common.util.Util;
import com.we.core.redis.RedisDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReleaseTaskConsumer {
    @Autowired
    private IAiReleaseBaseService aiReleaseBaseService;
    @Autowired
    private IAiWorkBaseService aiWorkBaseService;
    @Autowired
    RedisDao redisDao;
    //对发布的exercise进行同步（发布、学习完成、批改）
    public void updateRelease(){
        //发布删除,删除
        List<Long> releaseIds = aiWorkBaseService.findByReleaseDel();
        aiReleaseBaseService.deleteByReleaseIds(releaseIds);
        //查询exercise-----查询7 天之前
        SimpleDateFormat format =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The cutoff is the current local time minus seven days, passed to the query as a
        // "yyyy-MM-dd HH:mm:ss" string.
        c.add(Calendar.DATE, - 7);
        Date d = c.getTime();
        String day = format.format(d);
        List<Long> workIds = aiWorkBaseService.findExerciseWorkIds(day);
        List<AiReleaseDto> releases = aiWorkBaseService.findObjectIds(workIds);
       //对发布数据进行更新
        releases.parallelStream().forEach(e->{
            Map<String, Double> matchingResult = aiWorkBaseService.findbyMatchingeResult(e.getReleaseId());
            //使用筛选出来的结果
                ReleaseUpdateParam re = new ReleaseUpdateParam();
            Integer learned = learnedCount(e.getReleaseId());
            if(!Util.isEmpty(matchingResult)){
                // Both totals are unboxed from the map, so a non-empty result must contain the
                // "gainScore" and "usedTime" keys.
                double gainScore = matchingResult.get("gainScore");
                double usedTime = matchingResult.get("usedTime");
                // Totals are divided in float by the completed count: gainScore 170 with 2 learned
                // gives "85.00". With 0 learned, a positive total gives Infinity and a zero total
                // gives NaN; both are stored as "0".
                float avgScore = (float) gainScore/learned;
                float avgTime = (float) usedTime/learned;
                if(String.valueOf(avgScore).equals("Infinity")||String.valueOf(avgScore).equals("NaN")){
                    re.setAgeCcore("0");
                }else {
                    re.setAgeCcore(String.format("%.2f",avgScore));
                }
                if(String.valueOf(avgTime).equals("Infinity")||String.valueOf(avgTime).equals("NaN")){
                    re.setAgeTime("0");
                }else {
                    re.setAgeTime(String.format("%.2f",avgTime));
                }
            }
            // Without a matching result, only the id, the completed count and the corrected count
            // are set on the update.
            re.setId(e.getId());
            re.setSubNumber(learned);
            re.setCorrectionNumber(releaseCount(e.getReleaseId()));
            aiReleaseBaseService.updateOne(re);
        });
        System.out.println("---------------------作业结束 -------------");

}

/**
 * Returns the corrected count for the release, or 0 when the service returns nothing.
 */
public Integer releaseCount(long releaseId){
        //通过发布查询已批改数
        Integer correctedNumber = aiWorkBaseService.countReleaseCorrectedNumber(releaseId);
        if(!Util.isEmpty(correctedNumber)) {
            return correctedNumber;
        }else {
            return 0;
        }
    }
/**
 * Returns the completed count for the release, or 0 when the service returns nothing; it is also
 * the divisor for both averages.
 */
public  Integer learnedCount(long releaseId){
        //通过发布查询学生的作业，如果学生作业完成则+1
        Integer learnedNumber = aiWorkBaseService.countLearnNumber(releaseId);
        if(!Util.isEmpty(learnedNumber)) {
            return learnedNumber;
        }else {
            return 0;
        }
    }

    }
