-- 测试共用数据：每个测试方法前清空并重新写入
DELETE FROM base_user;
DELETE FROM base_organization;
DELETE FROM base_class;
DELETE FROM base_user_class;
DELETE FROM base_subject;
DELETE FROM base_user_login;

-- 学校 1、2 在 110 地区，学校 3 在 120 地区
INSERT INTO base_organization (id, name, area_code) VALUES
    (1, '第一中学', '110101'), (2, '第二中学', '110102'), (3, '第三中学', '120101');
INSERT INTO base_subject (id, name) VALUES (1, '语文'), (2, '数学'), (3, '英语');
-- 11、21、31 为行政班，12 为学校 1 的数学教学班
INSERT INTO base_class (id, name, grades, organization_id, term_id, subject_id, product_type, official) VALUES
    (11, '七年级1班', '七年级', 1, 7, NULL, 0, 1),
    (12, '数学提高班', '七年级', 1, 7, 2, 0, 0),
    (21, '八年级1班', '八年级', 2, 8, NULL, 0, 1),
    (31, '九年级1班', '九年级', 3, 9, NULL, 0, 1);
-- 角色：1 学生，2 教师；204 没有学校，205 没有行政班
INSERT INTO base_user (id, name, full_name, avatar, role_id, school_id) VALUES
    (101, 't101', '王老师', 'a101.png', 2, 1),
    (102, 't102', '李老师', 'a102.png', 2, 2),
    (103, 't103', '赵老师', 'a103.png', 2, 3),
    (201, 's201', '张三', 'a201.png', 1, 1),
    (202, 's202', '李四', 'a202.png', 1, 1),
    (203, 's203', '王五', 'a203.png', 1, 2),
    (204, 's204', '赵六', 'a204.png', 1, NULL),
    (205, 's205', '孙七', 'a205.png', 1, 1);
INSERT INTO base_user_class (user_id, class_id, role_id) VALUES
    (101, 11, 2), (101, 12, 2), (102, 21, 2), (103, 31, 2),
    (201, 11, 1), (202, 11, 1), (203, 21, 1), (205, 12, 1);
INSERT INTO base_user_login (user_id, school_id, area_code, role_id, subject_id, login_time) VALUES
    (101, 1, '110101', 2, 2, '2026-11-02 08:00:00'),
    (101, 1, '110101', 2, 2, '2026-11-03 08:00:00'),
    (201, 1, '110101', 1, NULL, '2026-11-02 09:00:00'),
    (202, 1, '110101', 1, NULL, '2026-11-03 09:00:00'),
    (203, 2, '110102', 1, NULL, '2026-11-02 10:00:00'),
    (102, 2, '110102', 2, 1, '2026-11-04 08:00:00');

-- 采集任务的源数据，id 3000-3999；窗口 [2025-03-10, 2025-03-11)，每表最后一行在窗口外
DELETE FROM identify_record WHERE id BETWEEN 3000 AND 3999;
DELETE FROM z_asset WHERE id BETWEEN 3000 AND 3999;
DELETE FROM base_share WHERE id BETWEEN 3000 AND 3999;
DELETE FROM z_user_log WHERE id BETWEEN 3000 AND 3999;
DELETE FROM work WHERE id BETWEEN 3000 AND 3999;
DELETE FROM wrong_book WHERE id BETWEEN 3000 AND 3999;
DELETE FROM ai_identify_collect WHERE id BETWEEN 3000 AND 3999;
DELETE FROM ai_microlecture_create WHERE id BETWEEN 3000 AND 3999;
DELETE FROM ai_microlecture_share WHERE id BETWEEN 3000 AND 3999;
DELETE FROM ai_microlecture_view WHERE id BETWEEN 3000 AND 3999;
DELETE FROM ai_work WHERE id BETWEEN 3000 AND 3999;
DELETE FROM ai_wrong_book WHERE id BETWEEN 3000 AND 3999;
-- 205 没有行政班、204 没有学校，采集时丢弃
INSERT INTO identify_record (id, user_id, subject_id, identify_type, create_time) VALUES
    (3001, 201, 2, 1, '2025-03-10 08:05:00'), (3002, 101, 2, 2, '2025-03-10 15:00:00'),
    (3003, 203, 1, 3, '2025-03-10 23:59:59'), (3004, 205, 2, 1, '2025-03-10 09:00:00'),
    (3005, 204, 2, 1, '2025-03-10 09:00:00'), (3006, 201, 2, 1, '2025-03-11 00:00:00');
-- 3003 不是微课
INSERT INTO z_asset (id, asset_name, creater_id, recommend_type_id, subject_id, create_time) VALUES
    (3001, '微课一', 101, 10001, 2, '2025-03-10 10:00:00'), (3002, '微课二', 102, 10001, 1, '2025-03-10 11:00:00'),
    (3003, '课件', 101, 10002, 2, '2025-03-10 12:00:00'), (3004, '微课三', 204, 10001, 2, '2025-03-10 12:00:00'),
    (3005, '微课四', 101, 10001, 2, '2025-03-09 23:59:59');
INSERT INTO base_share (id, user_id, content_id, content_name, subject_id, create_time) VALUES
    (3001, 101, 3001, '微课一', 2, '2025-03-10 10:30:00'), (3002, 102, 3002, '微课二', 1, '2025-03-10 11:30:00'),
    (3003, 205, 3001, '微课一', 2, '2025-03-10 12:30:00'), (3004, 101, 3001, '微课一', 2, '2025-03-11 10:30:00');
-- 3004 为教师观看，只保留学生
INSERT INTO z_user_log (id, user_id, asset_id, create_time) VALUES
    (3001, 201, 3001, '2025-03-10 13:00:00'), (3002, 203, 3002, '2025-03-10 14:00:00'),
    (3003, 202, 3003, '2025-03-10 14:00:00'), (3004, 101, 3001, '2025-03-10 14:00:00'),
    (3005, 205, 3001, '2025-03-10 14:00:00'), (3006, 202, 3001, '2025-03-11 13:00:00');
INSERT INTO work (id, creater_id, object_type, subject_id, create_time) VALUES
    (3001, 101, 1, 2, '2025-03-10 08:00:00'), (3002, 102, 2, 1, '2025-03-10 21:00:00'),
    (3003, 101, 1, 2, '2025-03-11 08:00:00');
INSERT INTO wrong_book (id, creater_id, class_id, subject_id, question_id, module_type, object_type, create_time) VALUES
    (3001, 201, 11, 2, 9001, 1, 1, '2025-03-10 08:00:00'), (3002, 203, 21, 1, 9002, 1, 1, '2025-03-10 21:00:00'),
    (3003, 202, 11, 2, 9003, 1, 1, '2025-03-11 08:00:00');

-- 发布（6000-6999）：6011-6013 由消息写入，6021-6023 由 ab 补录（6023 已删除），
-- 6014、6024 没有接收班级；ai_release 6001-6004 供查询，6031（发布已删除）、6032（近 7 天的练习册）供 updateRelease，
-- 6041-6043（学校 7）在本周、上周、三周前供 workQuantity
DELETE FROM work WHERE id BETWEEN 6000 AND 6999;
DELETE FROM work_release WHERE id BETWEEN 6000 AND 6999;
DELETE FROM work_release_task WHERE id BETWEEN 6000 AND 6999;
DELETE FROM work_answer WHERE id BETWEEN 6000 AND 6999;
DELETE FROM ai_release WHERE id BETWEEN 6000 AND 6999 OR release_id BETWEEN 6000 AND 6999;
INSERT INTO work (id, creater_id, object_type, subject_id, create_time) VALUES (6032, 101, 2, 2, NOW());
INSERT INTO work_release (id, object_id, object_type, name, sender_id, receiver_id, subject_id, create_time, delete_mark) VALUES
    (6011, 6011, 1, 'k1', 101, 11, 1, '2001-04-01', 0),
    (6012, 6012, 1, 'k2', 101, 11, 1, '2001-04-01', 0),
    (6013, 6013, 1, 'k3', 102, 21, 1, '2001-04-01', 0),
    (6014, 6014, 1, 'k4', 101, NULL, 1, '2001-04-01', 0),
    (6021, 6021, 1, 'a1', 102, 21, 2, '2001-05-01 10:00:00', 0),
    (6022, 6022, 2, 'a2', 103, 99, 3, '2001-05-01 11:00:00', 0),
    (6023, 6023, 1, 'a3', 102, 21, 2, '2001-05-01 12:00:00', 1),
    (6024, 6024, 1, 'a4', 102, NULL, 2, '2001-05-01 13:00:00', 0),
    (6031, 6031, 2, 'u1', 101, 11, 2, NOW(), 1),
    (6032, 6032, 2, 'u2', 101, 11, 2, NOW(), 0);
INSERT INTO work_release_task (id, release_id, user_id, state, use_time) VALUES
    (6001, 6011, 201, 3, 10), (6002, 6011, 202, 6, 20), (6003, 6011, 205, 1, 0),
    (6004, 6021, 203, 3, 10), (6005, 6021, 204, 6, 15),
    (6006, 6032, 201, 3, 0), (6007, 6032, 202, 6, 0), (6008, 6032, 205, 1, 0);
INSERT INTO work_answer (id, work_id, release_id, user_id, gain_score, used_time) VALUES
    (6001, 6021, 6021, 203, 80, 10), (6002, 6021, 6021, 204, 90, 15),
    (6003, 6032, 6032, 201, 70, 100), (6004, 6032, 6032, 202, 90, 200);
INSERT INTO ai_release (id, release_id, object_id, object_type, sender_id, subject_id, school_id, area_code, user_number, sub_number, correction_number, create_time) VALUES
    (6001, 6001, 6001, 1, 101, 1, 1, '110101', 3, 2, 1, '2001-03-01'),
    (6002, 6002, 6002, 2, 101, 2, 1, '110101', 2, 1, 0, '2001-03-02'),
    (6003, 6003, 6003, 1, 102, 2, 2, '110102', 2, 1, 1, '2001-03-03'),
    (6004, 6004, 6004, 1, 103, 3, 3, '120101', 1, 1, 0, '2001-03-04'),
    (6031, 6031, 6031, 2, 101, 2, 1, '110101', 2, 0, 0, NOW()),
    (6032, 6032, 6032, 2, 101, 2, 1, '110101', 3, 2, 0, NOW()),
    (6041, 6041, 6041, 1, 103, 1, 7, '', 1, 1, 1, NOW() - INTERVAL 1 SECOND),
    (6042, 6042, 6042, 1, 103, 1, 7, '', 2, 0, 0, CURDATE() - INTERVAL (WEEKDAY(CURDATE()) + 1) DAY),
    (6043, 6043, 6043, 1, 103, 1, 7, '', 4, 0, 0, CURDATE() - INTERVAL (WEEKDAY(CURDATE()) + 15) DAY);

-- 作业与错题统计（WorkStatisticsTest）：学校 5000，老师 5101、5102，学生 52xx，窗口 2030-05-01 至 05-08
DELETE FROM base_organization WHERE id BETWEEN 5000 AND 5999;
DELETE FROM base_user WHERE id BETWEEN 5000 AND 5999;
DELETE FROM base_user_login WHERE user_id BETWEEN 5000 AND 5999;
DELETE FROM ai_work WHERE id BETWEEN 5000 AND 5999;
DELETE FROM ai_wrong_book WHERE id BETWEEN 5000 AND 5999;
DELETE FROM ai_microlecture_view WHERE id BETWEEN 5000 AND 5999;
DELETE FROM ai_release WHERE id BETWEEN 5000 AND 5999;
DELETE FROM work_release WHERE id BETWEEN 5000 AND 5999;
DELETE FROM work_release_task WHERE id BETWEEN 5000 AND 5999;
DELETE FROM work_answer WHERE id BETWEEN 5000 AND 5999;
DELETE FROM z_asset WHERE id BETWEEN 5000 AND 5999;
DELETE FROM asset_collect WHERE id BETWEEN 5000 AND 5999;
DELETE FROM asset_download WHERE id BETWEEN 5000 AND 5999;
DELETE FROM down_question WHERE id BETWEEN 5000 AND 5999;
INSERT INTO base_organization (id, name, area_code) VALUES (5000, '第五中学', '550101');
INSERT INTO base_user (id, name, role_id, school_id) VALUES (5101, 't5101', 2, 5000), (5102, 't5102', 2, 5000);
INSERT INTO base_user_login (user_id, school_id, area_code, role_id, subject_id, login_time) VALUES
    (5101, 5000, '550101', 2, 1, '2030-05-02 08:00:00'), (5201, 5000, '550101', 1, NULL, '2030-05-02 09:00:00'),
    (5201, 5000, '550101', 1, NULL, '2030-05-03 09:00:00');
INSERT INTO ai_work (id, creater_id, object_type, subject_id, school_id, areacode, create_time, create_hour) VALUES
    (5001, 5101, 1, 1, 5000, '550101', '2030-05-01 09:10:00', '09'), (5002, 5102, 2, 2, 5000, '550101', '2030-05-02 09:30:00', '09'),
    (5003, 5101, 1, 1, 5000, '550101', '2030-05-03 14:00:00', '14');
INSERT INTO ai_wrong_book (id, creater_id, school_id, subject_id, question_id, module_type, code, create_time, hour) VALUES
    (5001, 5201, 5000, 1, 1, 1, '550101', '2030-05-01 09:00:00', '09'), (5002, 5201, 5000, 1, 2, 1, '550101', '2030-05-02 10:00:00', '10'),
    (5003, 5202, 5000, 2, 3, 1, '550101', '2030-05-03 10:00:00', '10'), (5004, 5203, 5000, 2, 4, 2, '550101', '2030-05-09 10:00:00', '10');
INSERT INTO ai_microlecture_view (id, user_id, role_id, school_id, subject_id, area_code, create_time, create_hour) VALUES
    (5001, 5201, 1, 5000, 1, '550101', '2030-05-03 14:20:00', '14');
-- 发布 5004（学科 3）没有汇总到 ai_release
INSERT INTO ai_release (id, release_id, object_id, sender_id, subject_id, school_id, area_code, user_number, sub_number, correction_number, create_time) VALUES
    (5001, 5001, 5001, 5101, 1, 5000, '550101', 2, 1, 1, '2030-05-01 10:00:00'), (5002, 5002, 5002, 5102, 1, 5000, '550101', 2, 0, 0, '2030-05-02 10:00:00'),
    (5003, 5003, 5003, 5101, 2, 5000, '550101', 3, 3, 2, '2030-05-03 10:00:00');
INSERT INTO work_release (id, object_id, sender_id, subject_id, create_time) VALUES
    (5001, 5001, 5101, 1, '2030-05-01 10:00:00'), (5002, 5002, 5102, 1, '2030-05-02 10:00:00'),
    (5003, 5003, 5101, 2, '2030-05-03 10:00:00'), (5004, 5004, 5102, 3, '2030-05-03 11:00:00');
INSERT INTO work_release_task (id, release_id, user_id, state) VALUES (5001, 5001, 5201, 3), (5002, 5003, 5201, 6);
INSERT INTO work_answer (id, work_id, release_id, user_id) VALUES
    (5001, 5001, 5001, 5201), (5002, 5003, 5003, 5201), (5003, 5003, 5003, 5202), (5004, 5003, 5003, 5203), (5005, 5004, 5004, 5201);
INSERT INTO z_asset (id, creater_id, recommend_type_id, subject_id, create_time) VALUES
    (5001, 5101, 10001, 1, '2030-05-01 10:00:00'), (5002, 5102, 10001, 2, '2030-05-02 10:00:00'), (5003, 5101, 2, 1, '2030-05-03 10:00:00');
INSERT INTO asset_collect (id, asset_id, user_id) VALUES (5001, 5001, 5201), (5002, 5003, 5202);
INSERT INTO asset_download (id, asset_id, user_id) VALUES (5001, 5002, 5201);
INSERT INTO down_question (id, user_id, school_id, area_code, create_time) VALUES
    (5001, 5101, 5000, '550101', '2030-05-02 10:00:00'), (5002, 5102, 5000, '550101', '2030-05-03 10:00:00'),
    (5003, 5101, 5000, '550101', '2030-06-01 10:00:00');
-- 5000 段：作业id 与发布id 不同（作业 5011 起）
UPDATE work_release SET object_id = object_id + 10 WHERE id BETWEEN 5000 AND 5999;
UPDATE ai_release SET object_id = object_id + 10 WHERE id BETWEEN 5000 AND 5999;
UPDATE work_answer SET work_id = work_id + 10 WHERE id BETWEEN 5000 AND 5999;

-- 统计与排行（StatisticsTest）：id 4000-4999，窗口 2025-05-01 至 05-04；z_asset/base_share/z_user_log 只给名称
DELETE FROM ai_identify_collect WHERE id BETWEEN 4000 AND 4999;
DELETE FROM ai_microlecture_create WHERE id BETWEEN 4000 AND 4999;
DELETE FROM ai_microlecture_share WHERE id BETWEEN 4000 AND 4999;
DELETE FROM ai_microlecture_view WHERE id BETWEEN 4000 AND 4999;
DELETE FROM ai_wrong_book WHERE id BETWEEN 4000 AND 4999;
DELETE FROM z_asset WHERE id BETWEEN 4000 AND 4999;
DELETE FROM base_share WHERE id BETWEEN 4000 AND 4999;
DELETE FROM z_user_log WHERE id BETWEEN 4000 AND 4999;
INSERT INTO ai_identify_collect (id, user_id, class_id, role_id, school_id, area_code, behavior, create_time) VALUES
    (4001, 201, 11, 1, 1, '110101', 'SINGLE_IDENTIFY', '2025-05-01 08:00'), (4002, 201, 11, 1, 1, '110101', 'SINGLE_IDENTIFY', '2025-05-02 08:00'),
    (4003, 202, 11, 1, 1, '110101', 'SINGLE_IDENTIFY', '2025-05-01 09:00'), (4004, 202, 11, 1, 1, '110101', 'SINGLE_IDENTIFY', '2025-05-02 09:00'),
    (4005, 203, 21, 1, 2, '110102', 'SINGLE_IDENTIFY', '2025-05-02 10:00'), (4006, 103, 31, 2, 3, '120101', 'PAGE_IDENTIFY', '2025-05-03 10:00');
INSERT INTO ai_microlecture_create (id, user_id, class_id, role_id, school_id, area_code, create_time) VALUES
    (4001, 101, 11, 2, 1, '110101', '2025-05-01 10:00'), (4002, 102, 21, 2, 2, '110102', '2025-05-02 11:00'),
    (4003, 102, 21, 2, 2, '110102', '2025-05-03 11:00');
INSERT INTO ai_microlecture_share (id, user_id, class_id, role_id, school_id, area_code, create_time) VALUES
    (4001, 101, 11, 2, 1, '110101', '2025-05-03 12:00');
INSERT INTO ai_microlecture_view (id, user_id, class_id, role_id, school_id, area_code, create_time) VALUES
    (4001, 203, 21, 1, 2, '110102', '2025-05-01 13:00'), (4002, 203, 21, 1, 2, '110102', '2025-05-02 13:00'),
    (4003, 201, 11, 1, 1, '110101', '2025-05-03 14:00');
-- 学科 98、99 未知；4005 不是 AI 作业错题；4007 题号为 0
INSERT INTO ai_wrong_book (id, creater_id, school_id, subject_id, question_id, module_type, code, create_time) VALUES
    (4001, 201, 1, 1, 7, 1, '110101', '2025-05-01'), (4002, 202, 1, 1, 7, 1, '110101', '2025-05-01'),
    (4003, 201, 1, 1, 9, 1, '110101', '2025-05-01'), (4004, 203, 2, 2, 8, 1, '110102', '2025-05-01'),
    (4005, 203, 2, 98, 5, 2, '110102', '2025-05-01'), (4006, 203, 2, 99, 6, 1, '110102', '2025-05-01'),
    (4007, 201, 1, 2, 0, 1, '110101', '2025-05-01');
INSERT INTO z_asset (id, asset_name) VALUES (4001, '微课A'), (4002, '微课B'), (4003, '微课C');
INSERT INTO base_share (id, content_name) VALUES (4001, '微课A');
INSERT INTO z_user_log (id, asset_id) VALUES (4001, 4002), (4002, 4002), (4003, 4001);
