CREATE TABLE IF NOT EXISTS SURVEY_DOWNLOAD (id INTEGER PRIMARY KEY, surveyId integer, downloadType varchar(2), createTime varchar(20));
CREATE TABLE IF NOT EXISTS SURVEY_DATA (id INTEGER PRIMARY KEY, surveyId integer, surveyData text, downloadTime varchar(20));
CREATE TABLE IF NOT EXISTS SURVEY_USER (id INTEGER PRIMARY KEY, userId integer, surveyId integer, updateTime varchar(20));
CREATE TABLE IF NOT EXISTS SURVEY_ANSWER (id INTEGER PRIMARY KEY, surveyId integer, topicId integer, optionId integer, otherOptionId integer, isOther integer, userId integer);
CREATE TABLE IF NOT EXISTS SURVEY_OTHER_ANSWER (id INTEGER PRIMARY KEY, surveyId integer, topicId integer, optionId integer, answerDetail varchar(500), userId integer);
CREATE TABLE IF NOT EXISTS SURVEY_COMMIT (id INTEGER PRIMARY KEY, surveyId integer, type varchar(2), userId integer, commitTime varchar(20), commitSuccessTime varchar(20));
