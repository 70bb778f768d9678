/*
 * Listens for Kafka records and, for release messages on the task topic, builds one statistics row
 * per release and saves it through the release service. A Redis marker keyed "releaseFind" plus
 * the release id makes sure each release is saved only once while the marker is held. onMessage
 * filters by topic and message type and loads the release. It fills school, class and area data
 * from the receiving class and its organization, the teacher name from the sender, and task counts
 * and average use time from the release's tasks. ab runs the same steps in parallel over every
 * release returned for a time range, and also computes an average score from the answers of the
 * release's work. Both paths check the marker before loading and write it only after addOne, so a
 * release that fails before the save is tried again by a later call.
 */
package com.we.base.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.com.we.common.message.dto.MessageDto;
import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.TopicTypeEnum;
import com.we.base.message.dto.WisdomMessageDto;
import com.we.base.message.enums.MessageTypeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.param.ReleaseAddParam;
import com.we.base.release.dto.ReleaseDto;
import com.we.base.release.dto.ReleaseTaskDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;
import com.we.core.redis.RedisDao;
import com.we.core.redis.util.RedisDaoUtil;
import com.we.service.ClassCacheUtilService;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.text.NumberFormat;
import java.util.DoubleSummaryStatistics;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Optional;

import net.tfedu.assignmentsheet.enums.AssignmentSheetStudentStateEnum;
import net.tfedu.business.matching.dto.AnswerDto;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.listener.MessageListener;
import org.springframework.stereotype.Component;

/**
 * @Description 消息监听消费
 **/
@Component
public class ReleaseConsumer implements MessageListener<Integer, String> {
    private static final Logger log = LoggerFactory.getLogger(ReleaseConsumer.class);

    /**
     * Destination for the built rows; addOne is the only call made on it in this class.
     */
    @Autowired
    private IAiReleaseBaseService aiReleaseBaseService;
    /**
     * Source of releases, their task rows and work answers; every read of release data here goes
     * through it.
     */
    @Autowired
    private IAiWorkBaseService aiWorkBaseService;
    @Autowired
    private UserCacheService userCacheService;
    @Autowired
    private ClassCacheUtilService classCacheUtilService;
    @Autowired
    private OrganizationCacheUtilService organizationCacheUtilService;
    /**
     * Holds the per-release markers that stop one release from being saved twice.
     */
    @Autowired
    RedisDao redisDao;


    /**
     * Called by Spring Kafka for each record. Records from another topic, with a null or empty
     * value, or with a type outside the release types below are dropped without any write.
     */
    @Override
    public void onMessage(ConsumerRecord<Integer, String> record) {
        /**获取topic*/
        String topic = record.topic();
        if(TopicTypeEnum.WISDOM_TASK_TOPIC.value().equals(topic)){

            String message = null;
            // The Optional only guards against a null record value; message stays null in that
            // case and the emptiness check below then skips the record.
            Optional<String> kafkaMessage = Optional.ofNullable(record.value());
            if (kafkaMessage.isPresent()) {
                message = kafkaMessage.get();
                System.out.println("消息："+message);
            }
            if(!Util.isEmpty(message)){
                // The anonymous TypeReference keeps the generic argument, so the content is parsed
                // as a WisdomMessageDto rather than as a plain JSON object.
                MessageDto<WisdomMessageDto> messageDto = JSON.parseObject(message,new TypeReference<MessageDto<WisdomMessageDto>>(){});
                // Only these thirteen release message types lead to a row; any other type ends
                // processing of the record.
                if(messageDto.getType().equals(MessageTypeEnum.RELEASE_ASSEMBLE_TEST.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_ASSINGNMENT_SHEET.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_ERROR_PRACTICE.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_GK_SPECIALTOPIC.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_GROUP.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_MATCHING_EXERCISES.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_MICROLECTUREWORK.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_OPUS.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_PRACTICE.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_THREME.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_VOTE.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_WORD_SPLIT.key())||
                        messageDto.getType().equals(MessageTypeEnum.RELEASE_ZK_SPECIALTOPIC.key())

                        ) {
                    // The content's sourceId is used as the release id for the marker key, the
                    // release lookup and the task lookup.
                    Long id = messageDto.getContent().getSourceId();
                    String cacheKey = "releaseFind"+id;
                    String releaseFind = RedisDaoUtil.getObjectValue(redisDao, cacheKey, String.class);
                    // A present marker means this release was already saved, so repeated messages
                    // for it do no lookups and no writes.
                    if(Util.isEmpty(releaseFind)){
                        ReleaseDto releaseDto = aiWorkBaseService.getId(id);
                        // When no release is found, nothing is saved and no marker is written, so
                        // a later message with the same id is tried again.
                        if(!Util.isEmpty(releaseDto)){
                            ReleaseAddParam aiReleaseadd = BeanTransferUtil.toObject(releaseDto,ReleaseAddParam.class);
                            Long receiverId = releaseDto.getReceiverId();
                            //设置地区班级信息
                            if(!Util.isEmpty(receiverId)){
                                // Area, school and class fields are only touched when the release
                                // has a receiver id; without one they keep whatever the converted
                                // release supplied.
                                ClassDto classDto = classCacheUtilService.getClassDto(receiverId);
                                if(!Util.isEmpty(classDto)){
                                    OrganizationDto organizationDto = organizationCacheUtilService.getOrganizationDto(classDto.getOrganizationId());
                                    if(!Util.isEmpty(organizationDto)){
                                        aiReleaseadd.setAreaCode(organizationDto.getAreaCode());
                                        aiReleaseadd.setSchoolName(organizationDto.getName());
                                    }else {
                                        aiReleaseadd.setAreaCode("");
                                        aiReleaseadd.setSchoolName("");
                                    }
                                    // School id comes from the class's organization id even when
                                    // the organization was not found; in that case only the area
                                    // code and school name are blanked.
                                    aiReleaseadd.setSchoolId(classDto.getOrganizationId());
                                    aiReleaseadd.setClassId(classDto.getId());
                                    aiReleaseadd.setClassName(classDto.getName());
                                    aiReleaseadd.setGrades(classDto.getGrades());
                                }else {
                                    // No class was found for the receiver, so empty strings and 0
                                    // ids are written for area, school and class.
                                    aiReleaseadd.setAreaCode("");
                                    aiReleaseadd.setSchoolName("");
                                    aiReleaseadd.setSchoolId(0L);
                                    aiReleaseadd.setClassId(0L);
                                    aiReleaseadd.setClassName("");
                                    aiReleaseadd.setGrades("");
                                }
                            }

                            //设置教师名字
                            UserDetailDto byUserId = userCacheService.getUserDetailDto(releaseDto.getSenderId());
                            // The teacher name keeps its converted value when the sender has no
                            // cached user detail.
                            if(!Util.isEmpty(byUserId)){
                                aiReleaseadd.setTeacherName(byUserId.getFullName());
                            }
                            // 设置任务数 完成数 批改数 完成时长
                            List<ReleaseTaskDto> byReleaseId = aiWorkBaseService.findByReleaseId(id);
                            // A task counts as completed once its state is LEARNED (3) or higher, so
                            // corrected tasks (state 6) are included here as well as in the
                            // correction count below.
                            long completeCount = byReleaseId.stream().filter(e -> e.getState() >= AssignmentSheetStudentStateEnum.LEARNED.intKey()).count();
                            // For tasks in states 1, 3 and 6, subNumber becomes 2 and
                            // correctionNumber becomes 1.
                            long correctionCount = byReleaseId.stream().filter(e -> e.getState() == 6).count();
                            // The average runs over every task of the release, finished or not:
                            // use times 30, 0 and 60 give 30.0. With no tasks the average is 0.0.
                            IntSummaryStatistics statistics = byReleaseId.stream().mapToInt(x -> x.getUseTime()).summaryStatistics();
                            // userNumber is the total count of task rows for the release.
                            aiReleaseadd.setUserNumber(byReleaseId.size());
                            aiReleaseadd.setSubNumber((int) completeCount);
                            aiReleaseadd.setCorrectionNumber((int) correctionCount);
                            // Unlike the "%.2f" used in ab, this formatter drops trailing zeros,
                            // so an average of 12.5 becomes "12.5" rather than "12.50".
                            NumberFormat nf = NumberFormat.getNumberInstance();
                            // With at most two fraction digits and no grouping, an average of
                            // 1234.5678 formats as "1234.57".
                            nf.setMaximumFractionDigits(2);
                            nf.setGroupingUsed(false);
                            if (!Util.isEmpty(statistics.getAverage())) {
                                // This path never computes a score: the average score is always
                                // written as "0" after this, while ab fills it from the work's
                                // answers.
                                aiReleaseadd.setAgeTime(nf.format(statistics.getAverage()));
                            }else {
                                //平均完成时长--完成一份时，完成时长对应的任务，求均值
                                aiReleaseadd.setAgeTime("0");
                            }

                            //平均评分--完成一份时，对应的评分，求均值
                            aiReleaseadd.setAgeCcore("0");

                            //发布id
                            aiReleaseadd.setReleaseId(id);


                            //保存
                            aiReleaseBaseService.addOne(aiReleaseadd);
                            //存入缓存
                            RedisDaoUtil.setKeyValue(redisDao,cacheKey,String.valueOf(id),604800);
                        }
                    }

                }
            }
        }
    }
    /**
     * Backfills rows for every release getAll returns for the given time range, using the same
     * marker check, lookups and save as onMessage, plus an average score. The releases are handled
     * on a parallel stream, so service, cache and Redis calls run concurrently on the common
     * fork-join pool and in no fixed order.
     */
    public void ab(String beginTime, String endTime) {

        List<ReleaseDto> releaseDtos = aiWorkBaseService.getAll(beginTime,endTime);
        releaseDtos.parallelStream().forEach(release ->{
            Long id = release.getId();

            String cacheKey = "releaseFind"+id;
            // Each release is reloaded by id only when its marker is absent, so releases already
            // saved by onMessage or an earlier run are skipped.
            String releaseFind = RedisDaoUtil.getObjectValue(redisDao, cacheKey, String.class);
            if(Util.isEmpty(releaseFind)){
                ReleaseDto releaseDto = aiWorkBaseService.getId(id);
                System.out.println("新增-------------"+releaseDto);
                // A release deleted since getAll is skipped.
                if (Util.isEmpty(releaseDto)) {
                    return;
                }
                ReleaseAddParam aiReleaseadd = BeanTransferUtil.toObject(releaseDto,ReleaseAddParam.class);
                //设置地区班级信息
                Long receiverId = releaseDto.getReceiverId();
                // Unlike onMessage, the class lookup runs even when the receiver id is empty; no
                // class is found then.
                ClassDto classDto = classCacheUtilService.getClassDto(receiverId);
                // The class and organization fallbacks match onMessage: a missing organization
                // blanks only the area code and school name, and a missing class blanks every
                // class field and sets 0 ids.
                if(!Util.isEmpty(classDto)){
                    OrganizationDto organizationDto = organizationCacheUtilService.getOrganizationDto(classDto.getOrganizationId());
                    if(!Util.isEmpty(organizationDto)){
                        aiReleaseadd.setAreaCode(organizationDto.getAreaCode());
                        aiReleaseadd.setSchoolName(organizationDto.getName());
                    }else {
                        aiReleaseadd.setAreaCode("");
                        aiReleaseadd.setSchoolName("");
                    }
                    aiReleaseadd.setSchoolId(classDto.getOrganizationId());
                    aiReleaseadd.setClassId(classDto.getId());
                    aiReleaseadd.setClassName(classDto.getName());
                    aiReleaseadd.setGrades(classDto.getGrades());
                }else {
                    aiReleaseadd.setAreaCode("");
                    aiReleaseadd.setSchoolName("");
                    aiReleaseadd.setSchoolId(0L);
                    aiReleaseadd.setClassId(0L);
                    aiReleaseadd.setClassName("");
                    aiReleaseadd.setGrades("");
                }

                //设置教师名字
                UserDetailDto byUserId = userCacheService.getUserDetailDto(releaseDto.getSenderId());
                if(!Util.isEmpty(byUserId)){
                    aiReleaseadd.setTeacherName(byUserId.getFullName());
                }
                // 设置任务数 完成数 批改数 完成时长
                List<ReleaseTaskDto> byReleaseId = aiWorkBaseService.findByReleaseId(id);
                // Completed and corrected counts and the use-time statistics follow the same rules
                // as in onMessage.
                long completeCount = byReleaseId.stream().filter(e -> e.getState() >= AssignmentSheetStudentStateEnum.LEARNED.intKey()).count();
                long correctionCount = byReleaseId.stream().filter(e -> e.getState() == 6).count();
                IntSummaryStatistics statistics = byReleaseId.stream().mapToInt(x -> x.getUseTime()).summaryStatistics();
                //平均评分
                long workId = releaseDto.getObjectId();
                List<AnswerDto> byWorkId = aiWorkBaseService.findByWorkId(workId);
                // The average runs over all answers to the work: gain scores 80 and 90 give 85.0,
                // and with no answers the average is 0.0.
                DoubleSummaryStatistics averageScore = byWorkId.stream().mapToDouble(x -> x.getGainScore()).summaryStatistics();
                aiReleaseadd.setUserNumber(byReleaseId.size());
                aiReleaseadd.setSubNumber((int) completeCount);
                aiReleaseadd.setCorrectionNumber((int) correctionCount);
                // "%.2f" always prints two decimals, so 85.0 becomes "85.00" and 12.5 becomes
                // "12.50".
                String format="%.2f";
                if (!Util.isEmpty(statistics.getAverage())) {
                    aiReleaseadd.setAgeTime(String.format(format,statistics.getAverage()));
                }else {
                    //平均完成时长--完成一份时，完成时长对应的任务，求均值
                    aiReleaseadd.setAgeTime("0");
                }
                if (!Util.isEmpty(averageScore.getAverage())) {
                    aiReleaseadd.setAgeCcore(String.format(format,averageScore.getAverage()));
                }else {
                    //平均评分--完成一份时，对应的评分，求均值
                    aiReleaseadd.setAgeCcore("0");
                }

                //发布id
                aiReleaseadd.setReleaseId(id);


                //保存
                aiReleaseBaseService.addOne(aiReleaseadd);
                //存入缓存
                RedisDaoUtil.setKeyValue(redisDao,cacheKey,String.valueOf(id),604800);
            }
        });
    }
}
